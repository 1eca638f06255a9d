/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.jalvavo.music.model;

public class PlainBean {
}
