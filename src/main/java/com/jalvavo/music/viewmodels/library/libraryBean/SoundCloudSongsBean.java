/*
 * Holds a list of SoundCloud songs, exposed by a getter with no matching setter.
 */
package com.jalvavo.music.viewmodels.library.libraryBean;

import com.jalvavo.music.soundcloud.SoundCloudMusic;

import java.util.List;

public class SoundCloudSongsBean {

    private List<SoundCloudMusic> songs;

    public List<SoundCloudMusic> getSongs() {
        return songs;
    }
}
