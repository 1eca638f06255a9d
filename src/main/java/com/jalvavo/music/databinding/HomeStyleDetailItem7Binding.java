package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** A home style card of type 7 (home_style_detail_item7). */
public class HomeStyleDetailItem7Binding extends MusicCardBinding {

    public HomeStyleDetailItem7Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
