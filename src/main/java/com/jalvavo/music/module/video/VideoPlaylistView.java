/*
 * Screen side of VideoPlayPresenter, which forwards player state, progress, errors and media
 * changes to it, pushes reordered playlists, and takes the player from getVideoPlayerView in its
 * constructor.
 */
package com.jalvavo.music.module.video;

import com.jalvavo.music.views.VideoPlayerView;

import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;

public interface VideoPlaylistView {
    void onStateChanged(PlaybackState videoState);

    void setPlaylist(List<CloudMedia> playlist);

    void onProgressChanged(PlaybackState state);

    void onMediaChanged(CloudMedia media);

    void onPlaybackStarted();

    void onPlaybackError();

    VideoPlayerView getVideoPlayerView();
}
