/*
 * Abstract base holding the views of a linear genre list layout as public final fields set once in
 * the constructor: a LinearRecyclerView plus a null-state image, layout and text. Subclasses
 * implement setViewModel and keep the GenreListViewModel and an optional root view in the
 * protected fields their binding pass reads.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalvavo.music.views.LinearRecyclerView;

public abstract class LinearListBaseBinding extends ViewDataBinding {

    protected LinearListBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearRecyclerView recyclerView
            , android.widget.ImageView nullImage, android.widget.RelativeLayout nullLayout, android.widget.TextView nullText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.nullImage = nullImage;
        this.nullLayout = nullLayout;
        this.nullText = nullText;
    }

    public final LinearRecyclerView recyclerView;
    public final android.widget.ImageView nullImage;
    public final android.widget.RelativeLayout nullLayout;
    public final android.widget.TextView nullText;

    public abstract void setViewModel(com.jalvavo.music.viewmodels.GenreListViewModel viewModel);

    protected View rootView;
    protected com.jalvavo.music.viewmodels.GenreListViewModel viewModel;
}
