/*
 * Wraps one RecyclerView row view with its MoreItemBinding; the constructor leaves the binding
 * null, and getBinding returns the last value passed to setBinding.
 */
package com.jalvavo.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvavo.music.databinding.MoreItemBinding;

public class MoreItemHolder extends RecyclerView.ViewHolder {
    private MoreItemBinding binding;

    public MoreItemHolder(View itemView) {
        super(itemView);
    }

    public MoreItemBinding getBinding() {
        return binding;
    }

    public void setBinding(MoreItemBinding binding) {
        this.binding = binding;
    }
}
