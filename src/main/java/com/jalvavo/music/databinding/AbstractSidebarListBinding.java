/*
 * Base binding for a list screen with a side index bar. It holds final references to a recycler
 * view, a sidebar and two relative layouts, plus a view model that subclasses receive through
 * setViewModel.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvavo.music.viewmodels.SongsSidebarViewModel;
import com.jalvavo.music.views.LinearRecyclerView;
import com.jalvavo.music.views.Sidebar;

public abstract class AbstractSidebarListBinding extends ViewDataBinding {

    public final LinearRecyclerView recyclerView;
    public final RelativeLayout rootLayout;
    public final Sidebar sidebar;
    protected SongsSidebarViewModel viewModel;
    public final RelativeLayout contentLayout;
    /**
     * Arguments must arrive in this order, because each one is stored in the field of the same
     * name and never reassigned.
     */
    protected AbstractSidebarListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearRecyclerView recyclerView
        , RelativeLayout rootLayout
        , Sidebar sidebar
        , RelativeLayout contentLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.sidebar = sidebar;
        this.contentLayout = contentLayout;
    }
    public abstract void setViewModel(SongsSidebarViewModel viewModel);

}
