package com.jalvavo.music.viewmodels.library.libraryBean;

import android.databinding.ObservableBoolean;
import android.databinding.ObservableInt;
import android.view.View;

import com.jalvavo.music.utils.ViewCallback;

/**
 * A row of a playlist page: the header (type 1), an entry (type 2) or the placeholder of an empty
 * list (type 3). Entries can be selected in edit mode; the header counts the entries, shows how
 * many are selected and, while some are, its actions. Clicks on the row's views go to the page's
 * callback.
 */
public abstract class PlaylistRowBean<T extends PlaylistRowBean<T>> {
    private final int itemType;
    /** The header's count of entries. */
    public int count;
    public final ObservableBoolean editMode = new ObservableBoolean(false);
    public final ObservableBoolean normalMode = new ObservableBoolean(true);
    public final ObservableBoolean isSelected = new ObservableBoolean(false);
    /** The header's delete and add actions show while this is set. */
    public final ObservableBoolean actionsVisible = new ObservableBoolean(false);
    /** The header's selection: 0 no entry, 1 some, 2 all. */
    public final ObservableInt selection = new ObservableInt(0);
    private ViewCallback<T> callback;

    protected PlaylistRowBean(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCallback(ViewCallback<T> callback) {
        this.callback = callback;
    }

    /** The click on one of the row's views. */
    @SuppressWarnings("unchecked")
    public void onClick(View view) {
        if (callback != null) {
            callback.bind(view, (T) this);
        }
    }

    public boolean isSelected() {
        return isSelected.get();
    }

    public void setSelected(boolean selected) {
        isSelected.set(selected);
    }

    /** Selects the row if it was not, and the other way round; the view shows the new state. */
    public void toggleSelected(View view) {
        setSelected(!isSelected());
        view.setSelected(isSelected());
    }

    public void showActions() {
        actionsVisible.set(true);
    }

    public void hideActions() {
        actionsVisible.set(false);
    }

    public void setNoneSelected() {
        selection.set(0);
        isSelected.set(false);
    }

    public void setPartSelected() {
        selection.set(1);
        isSelected.set(false);
    }

    public void setAllSelected() {
        selection.set(2);
        isSelected.set(true);
    }
}
