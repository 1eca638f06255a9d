/*
 * Wraps one RecyclerView row view with its SongItemBinding; the constructor leaves the binding
 * null, so callers set it before reading it through getBinding.
 */
package com.jalvavo.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvavo.music.databinding.SongItemBinding;

public class SongItemHolder extends RecyclerView.ViewHolder {
    private SongItemBinding binding;

    public SongItemHolder(View itemView) {
        super(itemView);
    }

    public SongItemBinding getBinding() {
        return binding;
    }

    public void setBinding(SongItemBinding binding) {
        this.binding = binding;
    }
}
