/*
 * Mirrors a content adapter that can be replaced at any time. Item count, view types, holders and
 * binding are all passed to that content, and a forwarding observer repeats each of its change
 * notices as this adapter's own. setContentAdapter moves that observer from the old content to the
 * new one, so only the current content can update the list.
 */
package com.jalvavo.music.adapters.listeners;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * Shows the rows of a content adapter that can be swapped while the list stays on screen (the
 * player's queue dialog gets a new queue adapter whenever the queue changes).
 */
public class MoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private RecyclerView.Adapter<RecyclerView.ViewHolder> content;

    /**
     * Registered only on the current content. Each callback turns the content's change into the
     * same notify call here, so the RecyclerView updates exactly those rows.
     */
    private final RecyclerView.AdapterDataObserver forward = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // itemCount is not passed on: notifyItemMoved announces a single row moving from
            // fromPosition to toPosition.
            notifyItemMoved(fromPosition, toPosition);
        }
    };

    @SuppressWarnings("unchecked")
    public void setContentAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        // Unhooking the previous content stops its later changes from reaching this list.
        if (content != null) {
            content.unregisterAdapterDataObserver(forward);
        }
        // A null adapter fails on the next line with a NullPointerException.
        content = (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
        content.registerAdapterDataObserver(forward);
        // The rows on screen came from the old content, so every row is redrawn.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero until a content is set, so the RecyclerView asks the methods below for nothing
        // before then.
        return content == null ? 0 : content.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return content.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return content.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        content.onBindViewHolder(holder, position);
    }
}
