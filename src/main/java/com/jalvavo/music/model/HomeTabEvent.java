package com.jalvavo.music.model;

/** Asks the home screen to open a page: tab 0 is the settings. */
public class HomeTabEvent {
    public int tab;
}
