package com.jalvavo.music.model;

/** Whether the mini player panel is shown at the bottom of the home screen. */
public class PanelVisibilityEvent {
    private final boolean slideUp;

    public PanelVisibilityEvent(boolean slideUp) {
        this.slideUp = slideUp;
    }

    public boolean isSlideUp() {
        return slideUp;
    }

    @Override
    public String toString() {
        return "PanelVisibilityEvent{slideUp=" + slideUp + "}";
    }
}
