/*
 * Empty class with no members; instances carry no state at all.
 */
package com.jalvavo.music.model;

public class StubBean {
}
