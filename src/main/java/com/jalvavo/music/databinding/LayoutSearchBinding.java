package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** The search bar of the home page (layout_search). */
public class LayoutSearchBinding extends RootBinding {

    public LayoutSearchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
