/*
 * Holds one public mutable int count, zero by Java default.
 */
package com.jalvavo.music.model;

public class CounterHolder {
    public int count;
}
