/*
 * Plain mutable pair of a title and an int count; count stays 0 until setCount is called.
 */
package com.jalvavo.music.models.beans;

public class TitledCount {

    private String title;
    private int count;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
