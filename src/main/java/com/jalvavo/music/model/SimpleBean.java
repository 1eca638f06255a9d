/*
 * Empty class declaring no fields or methods; instances hold nothing.
 */
package com.jalvavo.music.model;

public class SimpleBean {
}
