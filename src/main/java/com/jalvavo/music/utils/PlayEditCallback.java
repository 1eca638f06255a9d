package com.jalvavo.music.utils;

import java.util.List;

/**
 * The actions of the video player's menu.
 */
public interface PlayEditCallback<T> {

    void onAddToPlaylist(List<T> items);

    /** Moves the video to the floating window ("power save mode"). */
    void onOpenFloatingWindow();

    void onSetTimer();
}
