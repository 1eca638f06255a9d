package com.jalvavo.music.views.holder;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;

/**
 * A row holding its binding. {@link #bind(Object)} lets the adapter fill the binding and then
 * applies the bindings at once, so the row shows the item before it is laid out.
 */
public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
    public final T binding;
    private final ItemListener listener;

    public BindingViewHolder(T binding, ItemListener listener) {
        super(binding.getRoot());
        this.binding = binding;
        this.listener = listener;
    }

    public void bind(Object item) {
        listener.bindItem(this, item);
        binding.executePendingBindings();
    }
}
