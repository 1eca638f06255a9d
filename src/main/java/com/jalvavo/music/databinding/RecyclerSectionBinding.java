/*
 * Abstract base for a section binding: it keeps a RelativeLayout container, a RecyclerView and a
 * title text view from a subclass, along with a protected GroupViewModel item. The constructor
 * takes its parameters in the order container, recyclerView, title.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.homestyle.GroupViewModel;

public abstract class RecyclerSectionBinding extends ViewDataBinding {

    public final RelativeLayout container;
    public final RecyclerView recyclerView;
    public final TextView title;

    protected RecyclerSectionBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.RelativeLayout container
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.title = title;
    }
    protected GroupViewModel item;

}
