package com.jalvavo.music.viewmodels.library.libraryBean;

import music.commonlibrary.cloudDataSource.CloudMedia;

/** A row of a video playlist page; entries hold their video. */
public class VideoBean extends PlaylistRowBean<VideoBean> {
    private final CloudMedia media;

    public VideoBean(CloudMedia media, int itemType) {
        super(itemType);
        this.media = media;
    }

    public CloudMedia getMedia() {
        return media;
    }
}
