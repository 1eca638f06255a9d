/*
 * Abstract base that stores the layout's RecyclerView in a public final field and hands the
 * observable slot count to ViewDataBinding.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class RecyclerBaseBinding2 extends ViewDataBinding {
    
    public final android.support.v7.widget.RecyclerView recyclerView;
    
    /**
     * The RecyclerView is assigned once here and never changes.
     */
    protected RecyclerBaseBinding2(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.support.v7.widget.RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }
    
    
}
