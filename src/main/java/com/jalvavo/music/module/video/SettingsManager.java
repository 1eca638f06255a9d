package com.jalvavo.music.module.video;

import com.jalvavo.music.views.VideoPlayerView;

/**
 * The video player of the home screen's video sheet, while one is there: full screen takes its
 * view, and pages closing over the sheet bring the sheet back while it is active.
 */
public class SettingsManager {

    private static SettingsManager instance;
    private VideoPlayerView playerView;

    public static synchronized SettingsManager getInstance() {
        if (instance == null) {
            instance = new SettingsManager();
        }
        return instance;
    }

    public VideoPlayerView getPlayerView() {
        return playerView;
    }

    public void setPlayerView(VideoPlayerView playerView) {
        this.playerView = playerView;
    }

    /** Whether the video sheet holds a player. */
    public boolean isActive() {
        return playerView != null;
    }
}
