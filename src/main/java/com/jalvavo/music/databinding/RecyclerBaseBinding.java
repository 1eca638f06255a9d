/*
 * Abstract base holding the views of an artist list layout as public final fields set once in the
 * constructor: a support RecyclerView and a null-state image, layout and text. Subclasses
 * implement setViewModel for an ArtistListViewModel2 and keep it, along with an optional root
 * view, in the protected fields their binding pass reads.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    protected RecyclerBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.support.v7.widget.RecyclerView recyclerView
            , android.widget.ImageView nullImage, android.widget.RelativeLayout nullLayout, android.widget.TextView nullText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.nullImage = nullImage;
        this.nullLayout = nullLayout;
        this.nullText = nullText;
    }

    public final android.support.v7.widget.RecyclerView recyclerView;
    public final android.widget.ImageView nullImage;
    public final android.widget.RelativeLayout nullLayout;
    public final android.widget.TextView nullText;

    public abstract void setViewModel(com.jalvavo.music.viewmodels.ArtistListViewModel2 viewModel);

    protected View rootView;
    protected com.jalvavo.music.viewmodels.ArtistListViewModel2 viewModel;
}
