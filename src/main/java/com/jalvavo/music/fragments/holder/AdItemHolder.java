/*
 * Wraps one RecyclerView row view and stores the AbstractVideoListFootBinding passed to
 * setBinding; the constructor leaves that field null, and no getter exposes it.
 */
package com.jalvavo.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvavo.music.databinding.AbstractVideoListFootBinding;

public class AdItemHolder extends RecyclerView.ViewHolder {


    private AbstractVideoListFootBinding binding;

    public AdItemHolder(View itemView) {
        super(itemView);
    }

    public void setBinding(AbstractVideoListFootBinding binding) {
        this.binding = binding;

    }


}
