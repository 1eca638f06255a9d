package com.jalvavo.music.viewmodels;

/** The model of a home genre card's layout, which takes no value from it. */
public class GenreItemViewModel {
}
