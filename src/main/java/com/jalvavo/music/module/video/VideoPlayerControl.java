/*
 * Contract for a component that owns a VideoPlayerView: playback commands, skipping, state
 * queries, and access to the current media and playlist; getAdjacentMedia takes a direction flag.
 */
package com.jalvavo.music.module.video;

import com.jalvavo.music.views.VideoPlayerView;

import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;

public interface VideoPlayerControl {

    VideoPlayerView getPlayerView();

    void setPlaybackListener(PlaybackListener listener);

    void setAutoPlay(boolean autoPlay);

    CloudMedia getAdjacentMedia(boolean next);

    void play();

    void pause();

    void stop();

    CloudMedia getCurrentMedia();

    long getPosition();

    void skipNext();

    void skipPrevious();

    boolean isPlaying();

    boolean isPrepared();

    boolean isFullscreen();

    List<CloudMedia> getPlaylist();
}
