package com.jalvavo.music.model;

import music.commonlibrary.cloudDataSource.CloudMedia;

/** Plays an online video in the home screen's video sheet. */
public class PlayVideoEvent {
    public CloudMedia media;
}
