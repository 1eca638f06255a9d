package com.jalvavo.music.views.holder;

import android.databinding.ViewDataBinding;

/** The holder that the library and settings adapters create; it binds like its base. */
public class BindingViewHolder2<T extends ViewDataBinding> extends BindingViewHolder<T> {
    public BindingViewHolder2(T binding, ItemListener listener) {
        super(binding, listener);
    }
}
