package com.jalvavo.music.viewmodels.library.libraryBean;

import music.commonlibrary.cloudDataSource.CloudMedia;

/** A row of the favourite videos page; entries hold their video. */
public class VideoListBean extends PlaylistRowBean<VideoListBean> {
    private final CloudMedia media;

    public VideoListBean(CloudMedia media, int itemType) {
        super(itemType);
        this.media = media;
    }

    public CloudMedia getMedia() {
        return media;
    }
}
