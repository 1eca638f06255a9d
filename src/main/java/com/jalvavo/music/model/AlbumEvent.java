package com.jalvavo.music.model;

import music.commonlibrary.datasource.bean.DbAlbum;

/** An album was picked in the library; the home screen opens its songs. */
public class AlbumEvent {
    public DbAlbum album;
}
