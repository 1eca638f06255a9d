/*
 * Holds a public text string; refresh has an empty body and changes nothing.
 */
package com.jalvavo.music.models.beans;

public class TextWrapper {

    public String text;

    public TextWrapper(String text) {
        this.text = text;
    }

    public void refresh() {

    }
}
