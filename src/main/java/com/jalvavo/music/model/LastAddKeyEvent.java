package com.jalvavo.music.model;

/** Opens the playlist with this id and plays it. */
public class LastAddKeyEvent {
    public final int id;

    public LastAddKeyEvent(int id) {
        this.id = id;
    }
}
