package com.jalvavo.music.viewmodels;

import com.jalvavo.music.model.ArtistEvent;

import de.greenrobot.event.EventBus;
import music.commonlibrary.datasource.bean.DbArtist;

/** The model of an artist row's layout; a tap asks the home page to open the artist's songs. */
public class ListItemViewModel {
    public void onArtistClick(DbArtist artist) {
        ArtistEvent event = new ArtistEvent();
        event.artist = artist;
        EventBus.getDefault().post(event);
    }
}
