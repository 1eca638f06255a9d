/*
 * Wraps one RecyclerView row view with a PlaylistItemBinding; the binding is null until setBinding
 * is called, so it must be set before getBinding is used.
 */
package com.jalvavo.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvavo.music.databinding.PlaylistItemBinding;

public class PlaylistItemHolder extends RecyclerView.ViewHolder {
    private PlaylistItemBinding binding;

    public PlaylistItemHolder(View itemView) {
        super(itemView);
    }


    public PlaylistItemBinding getBinding() {
        return binding;
    }

    public void setBinding(PlaylistItemBinding binding) {
        this.binding = binding;
    }
}
