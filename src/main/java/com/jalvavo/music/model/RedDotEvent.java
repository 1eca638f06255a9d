package com.jalvavo.music.model;

/** Shows or hides the unread-messages dot. */
public class RedDotEvent {
    private final boolean visible;

    public RedDotEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
