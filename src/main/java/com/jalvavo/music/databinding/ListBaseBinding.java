/*
 * Abstract base for list screens. It stores six views of the layout in public final fields and a
 * protected TopInfoController that a subclass sets and reads during binding. Subclasses such as
 * SearchPlayBinding supply the bind cycle.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalvavo.music.fragments.lib.TopInfoController;

/**
 * Holds views only; observing changes and applying values to views are left to subclasses.
 */
public abstract class ListBaseBinding extends ViewDataBinding {
    
    public final android.widget.TextView playButton;
    
    public final android.widget.LinearLayout groupOne;
    
    public final android.widget.LinearLayout groupTwo;
    
    public final android.support.v7.widget.RecyclerView recyclerView;
    
    public final android.widget.TextView titleText;
    
    public final android.widget.TextView searchText;
    
    /**
     * Protected so that subclass setters and executeBindings() read it directly.
     */
    protected TopInfoController viewModel;
    
    /**
     * localFieldCount sets how many observables a subclass may register; the views are stored in
     * the order they are passed.
     */
    protected ListBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView playButton
        , android.widget.LinearLayout groupOne
        , android.widget.LinearLayout groupTwo
        , android.support.v7.widget.RecyclerView recyclerView
        , android.widget.TextView titleText
        , android.widget.TextView searchText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.playButton = playButton;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.searchText = searchText;
    }
    
    
}
