package com.jalvavo.music.homestyle;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the home-style list adapters: each item's type is its view type, and each row is a
 * {@link HomeAdapter.HomeViewHolder} bound to its item.
 */
public abstract class BaseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<AbsHomeItemData> items = new ArrayList<>();

    public void setItems(List<? extends AbsHomeItemData> items) {
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, (Object) items);
    }

    /** Binds the row at a position to its item in dataList, the adapter's list of items. */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, Object dataList) {
        ((HomeAdapter.HomeViewHolder<?>) holder).bind(((List<AbsHomeItemData>) dataList).get(position));
    }
}
