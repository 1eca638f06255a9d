/*
 * Pairs a public selected flag with a private visible flag read through getVisible.
 */
package com.jalvavo.music.model;

public class ToggleState {
    public boolean selected;
    private boolean visible;

    public boolean getVisible() {
        return visible;
    }
}
