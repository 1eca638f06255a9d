/*
 * Abstract base for a list page binding. It holds an image, a LinearRecyclerView, title and
 * subtitle text views, and a WakeupViewModel set through the abstract setViewModel. The
 * constructor takes title before subtitle, so subclasses must pass their arguments in that order.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.views.LinearRecyclerView;
import com.jalvavo.music.viewmodels.wakeup.WakeupViewModel;

public abstract class ListPageBinding extends ViewDataBinding {

    protected WakeupViewModel viewModel;
    public final ImageView image;
    public final LinearRecyclerView recyclerView;
    public final TextView subtitle;
    public final TextView title;

    protected ListPageBinding(android.databinding.DataBindingComponent _bindingComponent, android.view.View _root, int _localFieldCount
        , android.widget.ImageView image
        , com.jalvavo.music.views.LinearRecyclerView recyclerView
        , android.widget.TextView title
        , android.widget.TextView subtitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.recyclerView = recyclerView;
        this.subtitle = subtitle;
        this.title = title;
    }

    //binding setters
    public abstract void setViewModel(@Nullable WakeupViewModel ViewModel);
}
