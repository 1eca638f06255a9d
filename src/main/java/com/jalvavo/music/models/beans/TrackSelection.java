/*
 * Keeps one selected flag per track position, stored as 1 or 0 in an int array sized from the
 * track list.
 */
package com.jalvavo.music.models.beans;

import com.jalvavo.music.soundcloud.SoundCloudMusic;

import java.util.List;

public class TrackSelection {

    private List<SoundCloudMusic> tracks;
    private int[] selected;

    public List<SoundCloudMusic> getTracks() {
        return tracks;
    }

    public void setTracks(List<SoundCloudMusic> tracks) {
        // A non-null list replaces the array, clearing every flag; a null list keeps the previous
        // array.
        this.tracks = tracks;
        if (tracks != null) {
            selected = new int[tracks.size()];
        }
    }

    /**
     * The position must be below the size of the last non-null list; with no list set yet,
     * selected is null and this throws NullPointerException.
     */
    public void setSelected(int position, boolean select) {
        selected[position] = select ? 1 : 0;
    }

    public boolean isSelected(int position) {
        return selected[position] == 1;
    }
}
