package com.jalvavo.music.viewmodels;

import com.jalvavo.music.fragments.GenreListFragment;
import com.jalvavo.music.model.GenresEvent;

import de.greenrobot.event.EventBus;
import music.commonlibrary.datasource.bean.DbGenres;

/** A genre row of the library; a tap asks the home page to open the genre's songs. */
public class GenresViewModel {
    public void onGenreClick(GenreListFragment fragment, DbGenres genre) {
        GenresEvent event = new GenresEvent();
        event.genres = genre;
        EventBus.getDefault().post(event);
    }
}
