package com.jalvavo.music.views.holder;

import android.databinding.ViewDataBinding;

/** The holder of the friends list rows and footer; it binds like its base. */
public class AdapterBindingViewHolder extends BindingViewHolder<ViewDataBinding> {
    public AdapterBindingViewHolder(ViewDataBinding binding, ItemListener listener) {
        super(binding, listener);
    }
}
