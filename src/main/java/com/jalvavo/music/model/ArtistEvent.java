package com.jalvavo.music.model;

import music.commonlibrary.datasource.bean.DbArtist;

/** An artist was picked in the library; the home screen opens their songs. */
public class ArtistEvent {
    public DbArtist artist;
}
