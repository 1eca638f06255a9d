package com.jalvavo.music.viewmodels;

/** The model of the MV channel page's layout, which takes no value from it. */
public class ArtistListViewModel {
}
