package com.jalvavo.music.utils;

import java.util.List;

/**
 * The song menu's actions (with play and share) plus its cancel row.
 */
public interface ActionCallback<T> extends ItemCallback<T> {

    default void cancel(List<T> items) {
    }
}
