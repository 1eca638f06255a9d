package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** A home style card of type 4 (home_style_detail_item4). */
public class HomeStyleDetailItem4Binding extends MusicCardBinding {

    public HomeStyleDetailItem4Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
