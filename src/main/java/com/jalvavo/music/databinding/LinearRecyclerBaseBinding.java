/*
 * Abstract base that holds the single LinearRecyclerView of a folder list layout as a public final
 * field. Subclasses implement setViewModel for a FolderListViewModel and keep it, with an optional
 * root view, in the protected fields their binding pass reads.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalvavo.music.views.LinearRecyclerView;

public abstract class LinearRecyclerBaseBinding extends ViewDataBinding {

    protected LinearRecyclerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearRecyclerView recyclerView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public final LinearRecyclerView recyclerView;

    public abstract void setViewModel(com.jalvavo.music.viewmodels.FolderListViewModel viewModel);

    protected View rootView;
    protected com.jalvavo.music.viewmodels.FolderListViewModel viewModel;
}
