package com.jalvavo.music.model;

import java.util.ArrayList;

import music.commonlibrary.datasource.bean.DbMusic;

/** Play-all on a folder: the home screen opens the folder's songs. */
public class ItemClickEvent {
    public final ArrayList<DbMusic> items;

    public ItemClickEvent(ArrayList<DbMusic> items) {
        this.items = items;
    }
}
