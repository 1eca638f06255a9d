/*
 * Holds a title set once by the constructor and read through getTitle.
 */
package com.jalvavo.music.model;

public class TitleHolder {
    private String title;
    public String getTitle() { return title;}

    public TitleHolder(String s) {
        this.title = s;
    }
}
