package com.jalvavo.music.viewmodels.library.adapter;

import android.view.View;

/** Receives the clicks on the rows of a library list, with the row's item. */
public interface LibraryActionListener<T> {
    void onHistoryItemClick(View view, T item);
}
