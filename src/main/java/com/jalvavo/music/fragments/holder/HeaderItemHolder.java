/*
 * Wraps one RecyclerView row view and stores the DividerBinding given to setBinding; the field
 * starts null and has no getter.
 */
package com.jalvavo.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvavo.music.databinding.DividerBinding;

public class HeaderItemHolder extends RecyclerView.ViewHolder {
    private DividerBinding binding;

    public HeaderItemHolder(View itemView) {
        super(itemView);
    }

    public void setBinding(DividerBinding binding) {
        this.binding = binding;
    }
}
