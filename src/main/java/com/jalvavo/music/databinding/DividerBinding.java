package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** The divider row of the search results (search_divider_line_layout). */
public class DividerBinding extends RootBinding {

    public DividerBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
