/*
 * Base type for a grid screen binding. It stores the grid, icon, container and title views as
 * final fields, set by a subclass constructor that has already found them in the layout, and
 * leaves setViewModel to the subclass.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.views.GridRecycleView;
import com.jalvavo.music.viewmodels.AlbumListViewModel;

public abstract class AbstractGridBinding extends ViewDataBinding {

    /**
     * The AlbumListViewModel handed to setViewModel, kept protected so the subclass binding code
     * can read it.
     */
    protected AlbumListViewModel mViewModel;
    protected View mListHeader;
    public final GridRecycleView gridView;
    public final ImageView icon;
    public final RelativeLayout container;
    public final TextView title;

    /**
     * The view arguments must arrive in the order the fields are assigned; the super call has to
     * come first, as Java requires.
     */
    protected AbstractGridBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , GridRecycleView gridView
        , ImageView icon
        , RelativeLayout container
        , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.gridView = gridView;
        this.icon = icon;
        this.container = container;
        this.title = title;
    }
    public abstract void setViewModel(AlbumListViewModel ViewModel);
}
