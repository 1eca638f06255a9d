/*
 * Holds one library section: a title, a list of songs and a localized count label built from a
 * plural resource.
 */
package com.jalvavo.music.viewmodels.library.libraryBean;

import com.jalvavo.music.AppHelperKt;
import com.music.free.online.infinity.R;

import java.util.List;

import music.commonlibrary.datasource.bean.DbMusic;

public class LibrarySection {

    private String title;
    private String countText;
    private List<DbMusic> songs;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public String getCount() {
        return countText;
    }

    /**
     * Stores only the formatted text: count 5 becomes the library_play_list_title plural for 5.
     * getCount returns that string, not a number.
     */
    public void setCount(int count) {
        countText = AppHelperKt.getResources2().getQuantityString(R.plurals.library_play_list_title, count, count);
    }

    public List<DbMusic> getSongs() {
        return songs;
    }

    public void setSongs(List<DbMusic> songs) {
        this.songs = songs;
    }
}
