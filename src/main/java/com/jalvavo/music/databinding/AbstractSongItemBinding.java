/*
 * Base type for a song row binding. It stores the row's container, icon, title, subtitle, duration
 * and more-button views, set once by the subclass constructor. It declares setViewModel, which the
 * subclass implements to take a CloudMusicActionViewModel.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.library.CloudMusicActionViewModel;

public abstract class AbstractSongItemBinding extends ViewDataBinding {

    /**
     * Set only through the subclass setViewModel; executeBindings reads it to fill the row and
     * wire its click listener.
     */
    protected CloudMusicActionViewModel mViewModel;
    public final LinearLayout itemContainer;
    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final TextView duration;
    public final LinearLayout moreButton;

    /**
     * Arguments map one-to-one onto the final fields in the order listed; moreButton is a
     * LinearLayout here, not an ImageView.
     */
    protected AbstractSongItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout itemContainer
        , ImageView icon
        , TextView title
        , TextView subtitle
        , TextView duration
        , LinearLayout moreButton
    ) {
        super(bindingComponent, root, localFieldCount);
        this.itemContainer = itemContainer;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
        this.duration = duration;
        this.moreButton = moreButton;
    }
    public abstract void setViewModel(CloudMusicActionViewModel ViewModel);

}
