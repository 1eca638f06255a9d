package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** A home style card of type 6 (home_style_detail_item6). */
public class HomeStyleDetailItem6Binding extends RootBinding {

    public HomeStyleDetailItem6Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
