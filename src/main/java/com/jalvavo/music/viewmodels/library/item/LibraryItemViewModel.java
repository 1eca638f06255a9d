package com.jalvavo.music.viewmodels.library.item;

import android.view.View;

import com.jalvavo.music.viewmodels.library.adapter.LibraryActionListener;

/**
 * One row of the search history: the title shown and the keyword that a tap searches again.
 */
public class LibraryItemViewModel {
    public final String title;
    public final String keyword;
    private final LibraryActionListener<LibraryItemViewModel> listener;

    public LibraryItemViewModel(String title, String keyword, LibraryActionListener<LibraryItemViewModel> listener) {
        this.title = title;
        this.keyword = keyword;
        this.listener = listener;
    }

    public void onClick(View view) {
        listener.onHistoryItemClick(view, this);
    }
}
