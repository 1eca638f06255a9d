package com.jalvavo.music.views.holder;

import android.support.v7.widget.RecyclerView;

/**
 * Binds one item to the holder that shows it. Binding adapters implement it, and their holders
 * call it from {@link BindingViewHolder#bind(Object)}.
 */
public interface ItemListener {
    void bindItem(RecyclerView.ViewHolder holder, Object item);
}
