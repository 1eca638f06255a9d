package com.jalvavo.music.model;

import com.jalvavo.music.viewmodels.library.libraryBean.PlaylistItemBean;

/** A playlist row of the library was tapped. */
public class LibraryItemEvent {
    public final PlaylistItemBean bean;

    public LibraryItemEvent(PlaylistItemBean bean) {
        this.bean = bean;
    }
}
