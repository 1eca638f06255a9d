/*
 * Wraps one RecyclerView row view with a PlayListEmptyBinding, which can be set through setBinding
 * or the public field and is null until then.
 */
package com.jalvavo.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvavo.music.databinding.PlayListEmptyBinding;

public class ArtistItemHolder extends RecyclerView.ViewHolder {
    public PlayListEmptyBinding binding;

    public ArtistItemHolder(View itemView) {
        super(itemView);
    }

    public PlayListEmptyBinding getBinding() {
        return binding;
    }

    public void setBinding(PlayListEmptyBinding binding) {
        this.binding = binding;
    }
}
