/*
 * Abstract base for a binding over a recycler list with a sidebar and three relative layouts. It
 * stores the views passed by a subclass constructor in public final fields, in argument order as
 * left, center and right layouts. The rootView and viewModel fields are protected so the subclass
 * can assign and read them, and setViewModel is left to the subclass.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvavo.music.views.LinearRecyclerView;
import com.jalvavo.music.views.Sidebar;
import com.jalvavo.music.viewmodels.SongSelectViewModel;

public abstract class RecyclerSidebarBinding extends ViewDataBinding {

    protected View rootView;
    public final LinearRecyclerView recyclerView;
    protected SongSelectViewModel viewModel;

    public final Sidebar sidebar;

    public final RelativeLayout leftLayout;

    public final RelativeLayout centerLayout;

    public final RelativeLayout rightLayout;

    protected RecyclerSidebarBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
    , LinearRecyclerView recyclerField, Sidebar sidebarField, RelativeLayout layout1
            , RelativeLayout layout2, RelativeLayout last) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerField;
        this.sidebar = sidebarField;
        this.leftLayout = layout1;
        this.centerLayout = layout2;
        this.rightLayout = last;
    }
    public abstract void setViewModel(SongSelectViewModel viewModel);

}
