package com.jalvavo.music.utils;

import java.util.List;

/**
 * The song menu's actions plus playing and sharing the items.
 */
public interface ItemCallback<T> extends MusicActionListener<T> {

    default void onPlay(List<T> items) {
    }

    default void onShare(List<T> items) {
    }
}
