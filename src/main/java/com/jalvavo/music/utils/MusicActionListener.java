package com.jalvavo.music.utils;

import java.util.List;

/**
 * The actions of the song menu (MusicMenuViewModel) on the songs or videos it was opened for. A
 * screen implements the actions its menu shows; the others do nothing.
 */
public interface MusicActionListener<T> {

    default void onAddToPlaylist(List<T> items) {
    }

    default void onAddToQueue(List<T> items) {
    }

    default void onPlayNext(List<T> items) {
    }

    /** Removes the items from the list the menu was opened on. */
    default void onRemove(List<T> items) {
    }

    default void onDelete(List<T> items) {
    }

    /** Deletes the songs' files from the device. */
    default void deleteMusic(List<T> items) {
    }

    default void toggleEditMode(List<T> items) {
    }
}
