package com.jalvavo.music.viewmodels.library.libraryBean;

import music.commonlibrary.datasource.bean.DbMusic;

/** A row of a music playlist page; entries hold their song. */
public class MusicListBean extends PlaylistRowBean<MusicListBean> {
    public final DbMusic music;

    public MusicListBean(DbMusic music, int itemType) {
        super(itemType);
        this.music = music;
    }

    /** A header (1) or placeholder (3) row. */
    public MusicListBean(int itemType) {
        this(null, itemType);
    }

    public DbMusic getMusic() {
        return music;
    }
}
