/*
 * Base for the MV category screen's binding: it keeps the artist list view passed in by a subclass
 * constructor, plus a view model slot that subclasses fill.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvavo.music.viewmodels.ArtistListViewModel;

/** Views of the MV category screen (fragment_mv_category): the artist list. */
public abstract class ArtistListBindingBase extends ViewDataBinding {
    public final RecyclerView artistList;

    /**
     * Set by subclasses; nothing in this class reads it.
     */
    protected ArtistListViewModel viewModel;

    protected ArtistListBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            RecyclerView artistList) {
        super(bindingComponent, root, localFieldCount);
        this.artistList = artistList;
    }
}
