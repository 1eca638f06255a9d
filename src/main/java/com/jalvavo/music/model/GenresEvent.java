package com.jalvavo.music.model;

import music.commonlibrary.datasource.bean.DbGenres;

/** A genre was picked in the library; the home screen opens its songs. */
public class GenresEvent {
    public DbGenres genres;
}
