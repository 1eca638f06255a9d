package com.jalvavo.music.model;

/**
 * Drives the home screen's video sheet: 7 expands it, 8 collapses it, 9 hides it, 4 opens the
 * share dialog.
 */
public class PlaybackEvent {
    public final int state;

    public PlaybackEvent(int state) {
        this.state = state;
    }
}
