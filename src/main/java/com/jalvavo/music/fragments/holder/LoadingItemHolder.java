/*
 * Wraps one RecyclerView row view with an AbstractTrackItemBinding; the binding stays null until
 * setBinding is called, so getBinding returns null before that point.
 */
package com.jalvavo.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvavo.music.databinding.AbstractTrackItemBinding;

public class LoadingItemHolder extends RecyclerView.ViewHolder {

    private AbstractTrackItemBinding binding;

    public LoadingItemHolder(View itemView) {
        super(itemView);
    }

    public AbstractTrackItemBinding getBinding() {
        return binding;
    }

    public void setBinding(AbstractTrackItemBinding binding) {
        this.binding = binding;
    }
}
