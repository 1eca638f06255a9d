/*
 * Wraps one RecyclerView row view with a GenreItemBinding2, reachable through the public field or
 * the accessors and null until something assigns it.
 */
package com.jalvavo.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvavo.music.databinding.GenreItemBinding2;

public class GenreItemHolder extends RecyclerView.ViewHolder {
    public GenreItemBinding2 binding;

    public GenreItemHolder(View itemView) {
        super(itemView);
    }

    public GenreItemBinding2 getBinding() {
        return binding;
    }

    public void setBinding(GenreItemBinding2 binding) {
        this.binding = binding;
    }

}
