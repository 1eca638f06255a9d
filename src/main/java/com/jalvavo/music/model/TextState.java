/*
 * Holds a mutable text string that starts empty and is replaced by setText.
 */
package com.jalvavo.music.model;

public class TextState {
    private String text = "";

    public String getText() {
        return text;
    }

    public void setText(String t) {
        text = t;
    }
}
