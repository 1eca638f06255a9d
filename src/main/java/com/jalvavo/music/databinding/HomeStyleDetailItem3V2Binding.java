/*
 * Adds no members: the constructor hands the component and root to MusicCardBinding, so all view
 * mapping and binding come from there.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;

/** A home style card of type 3 (home_style_detail_item3_v2). */
public class HomeStyleDetailItem3V2Binding extends MusicCardBinding {

    public HomeStyleDetailItem3V2Binding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
