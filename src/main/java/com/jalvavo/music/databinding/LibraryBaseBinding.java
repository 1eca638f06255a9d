/*
 * Abstract base for the library detail binding. It keeps references to eleven views of the layout
 * in public final fields, all set once by the constructor, and a LibraryDetailViewModel that
 * subclasses store through the abstract setViewModel. It declares no binding logic of its own;
 * ViewDataBinding and a subclass supply the bind cycle.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class LibraryBaseBinding extends ViewDataBinding {
    
    public final music.commonui.view.BackView backView;
    
    public final android.widget.LinearLayout containerLayout;
    
    public final android.widget.TextView titleText;
    
    public final android.widget.RelativeLayout headerLayout;
    
    public final com.jalvavo.music.views.LinearRecyclerView recyclerView;
    
    public final android.widget.LinearLayout bottomLayout;
    
    public final com.jalvavo.music.views.RoundImageView avatarImage;
    
    public final android.widget.RelativeLayout actionLayout;
    
    public final android.widget.ImageView firstImage;
    
    public final android.widget.ImageView secondImage;
    
    public final android.widget.RelativeLayout rootLayout;
    
    /**
     * Set only by a subclass's setViewModel; protected so that subclass binding code can read it
     * directly.
     */
    protected com.jalvavo.music.viewmodels.library.LibraryDetailViewModel viewModel;
    
    /**
     * localFieldCount goes to ViewDataBinding, which sizes the observable slots from it. Each view
     * argument is stored in the field of the same name, so callers must pass them in this order.
     */
    protected LibraryBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , music.commonui.view.BackView backView
        , android.widget.LinearLayout containerLayout
        , android.widget.TextView titleText
        , android.widget.RelativeLayout headerLayout
        , com.jalvavo.music.views.LinearRecyclerView recyclerView
        , android.widget.LinearLayout bottomLayout
        , com.jalvavo.music.views.RoundImageView avatarImage
        , android.widget.RelativeLayout actionLayout
        , android.widget.ImageView firstImage
        , android.widget.ImageView secondImage
        , android.widget.RelativeLayout rootLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.backView = backView;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.recyclerView = recyclerView;
        this.bottomLayout = bottomLayout;
        this.avatarImage = avatarImage;
        this.actionLayout = actionLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.rootLayout = rootLayout;
    }
    
    /**
     * Subclasses store the model here and decide whether it causes a rebind.
     */
    public abstract void setViewModel(com.jalvavo.music.viewmodels.library.LibraryDetailViewModel ViewModel);
}
