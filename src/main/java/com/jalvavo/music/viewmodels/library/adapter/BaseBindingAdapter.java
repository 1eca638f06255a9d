package com.jalvavo.music.viewmodels.library.adapter;

import android.support.v7.widget.RecyclerView;

import com.jalvavo.music.views.holder.ItemListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the adapters whose rows are {@link com.jalvavo.music.views.holder.BindingViewHolder}s:
 * a row's holder hands its item back to the adapter's {@link #bindItem}.
 */
public abstract class BaseBindingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemListener {
    protected List items = new ArrayList();

    /** Replaces the list without notifying; the caller notifies. */
    public void setItems(List items) {
        this.items = items;
    }
}
