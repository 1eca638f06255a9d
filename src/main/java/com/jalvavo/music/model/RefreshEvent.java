package com.jalvavo.music.model;

/** Asks the home screen to open the search page. */
public class RefreshEvent {
}
