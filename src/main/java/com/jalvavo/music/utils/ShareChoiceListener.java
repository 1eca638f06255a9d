package com.jalvavo.music.utils;

/**
 * The buttons of the share result dialog: close everything, or share through the system.
 */
public interface ShareChoiceListener {

    void dismissAllDialogs();

    void onTwitterClicked();
}
