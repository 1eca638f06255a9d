package com.jalvavo.music.databinding.adapters;

import android.view.View;
import android.view.ViewGroup;

/** Binding adapters of the store cards. */
public class BindingAdapters {

    /** Gives the view the width in pixels of one store card column. */
    public static void setItemWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }
}
