package com.jalvavo.music.utils;

import java.util.List;

/**
 * The song menu's actions plus its cancel row.
 */
public interface ActionCallback<T> extends MusicActionListener<T> {

    default void cancel(List<T> items) {
    }
}
