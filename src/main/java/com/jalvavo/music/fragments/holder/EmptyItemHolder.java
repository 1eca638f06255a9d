/*
 * Wraps one RecyclerView row view with a RelativeViewModelBinding; the binding stays null until
 * setBinding is called, and getBinding returns whatever was last set.
 */
package com.jalvavo.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvavo.music.databinding.RelativeViewModelBinding;

public class EmptyItemHolder extends RecyclerView.ViewHolder {

    private RelativeViewModelBinding binding;

    public EmptyItemHolder(View itemView) {
        super(itemView);
    }

    public RelativeViewModelBinding getBinding() {
        return binding;
    }

    public void setBinding(RelativeViewModelBinding binding) {
        this.binding = binding;
    }
}
