package com.jalvavo.music.utils;

/**
 * Asks the task list to run the task of a points suggestion: 1 check-in, 3 share the app, 5 share
 * a song, 8 incentive video.
 */
public class PointRewardEvent {
    public int type;
}
