/*
 * Keeps one private int passed to its constructor, with no getter or setter.
 */
package com.jalvavo.music.model;

public class IntHolder {
    private int value;
    public IntHolder(int value) {
        this.value = value;
    }
}
