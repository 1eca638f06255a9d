/*
 * Base type for a next-up panel binding. It keeps the clear and save buttons, the list and the
 * title as final fields, set once from views the subclass finds. It declares no view model, so
 * nothing here changes the views after construction.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public abstract class AbstractNextUpBinding extends ViewDataBinding {

    public final ImageView clearButton;
    public final ImageView saveButton;
    public final RecyclerView recyclerView;
    public final TextView nextUpTitle;

    /**
     * NextUpBinding calls this with a localFieldCount of 0, because it observes no fields.
     */
    protected AbstractNextUpBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , ImageView clearButton
        , ImageView saveButton
        , RecyclerView recyclerView
        , TextView nextUpTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clearButton = clearButton;
        this.saveButton = saveButton;
        this.recyclerView = recyclerView;
        this.nextUpTitle = nextUpTitle;
    }

}
