package com.jalvavo.music.adapters.listeners;

import music.commonlibrary.datasource.callbacks.DataCallbacks;

/**
 * Told when songs or videos were added to the playlist picked in the add-to-playlist dialog. The
 * dialog stores the picked playlist here before the data source reports how many were added.
 */
public abstract class PlaylistAddCallback implements DataCallbacks.ResultCallback<Integer> {

    private int playlistId;
    private String playlistName;
    private Integer addedCount;

    public abstract void onAdded(Integer addedCount);

    @Override
    public void onResult(Integer addedCount) {
        this.addedCount = addedCount;
        onAdded(addedCount);
    }

    public int getPlaylistId() {
        return playlistId;
    }

    public void setPlaylistId(int playlistId) {
        this.playlistId = playlistId;
    }

    public String getPlaylistName() {
        return playlistName;
    }

    public void setPlaylistName(String playlistName) {
        this.playlistName = playlistName;
    }

    /** How many were added, or null before the data source has answered. */
    public Integer getAddedCount() {
        return addedCount;
    }
}
