/*
 * Abstract data-binding holder for a layout with one background image: it keeps the ivBg ImageView
 * and passes the binding component, root and observed field count up to ViewDataBinding.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

public abstract class BaseImageBinding extends ViewDataBinding {
    // views
    public final ImageView ivBg;

    protected BaseImageBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBg
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBg = ivBg;
    }

}
