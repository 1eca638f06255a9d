package com.jalvavo.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvavo.music.databinding.ArtistItemBinding;

/**
 * Holds the artist row binding. It is stored in a public field, so it can also be set directly.
 */
public class ArtistItemHolder extends RecyclerView.ViewHolder {
    public ArtistItemBinding binding;

    public ArtistItemHolder(View itemView) {
        super(itemView);
    }

    public ArtistItemBinding getBinding() {
        return binding;
    }

    public void setBinding(ArtistItemBinding binding) {
        this.binding = binding;
    }
}
