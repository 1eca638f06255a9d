package com.jalvavo.music.viewmodels;

/** The model of an artist or genre row's layout, which takes no value from it. */
public class ListItemViewModel {
}
