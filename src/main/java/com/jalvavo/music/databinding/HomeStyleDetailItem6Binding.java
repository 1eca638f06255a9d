package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** A home style card of type 6 and of the styles without a card of their own (home_style_detail_item6): a song card. */
public class HomeStyleDetailItem6Binding extends MusicCardBinding {

    public HomeStyleDetailItem6Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
