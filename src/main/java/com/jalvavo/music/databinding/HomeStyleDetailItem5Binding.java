package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** A home style card of type 5 (home_style_detail_item5). */
public class HomeStyleDetailItem5Binding extends MusicCardBinding {

    public HomeStyleDetailItem5Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
