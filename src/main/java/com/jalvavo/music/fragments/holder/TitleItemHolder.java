/*
 * Wraps one RecyclerView row view with an AbstractUserInfoBinding; the binding stays null until
 * setBinding is called, and getBinding returns whatever was last set.
 */
package com.jalvavo.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvavo.music.databinding.AbstractUserInfoBinding;

public class TitleItemHolder extends RecyclerView.ViewHolder {
    private AbstractUserInfoBinding binding;

    public TitleItemHolder(View itemView) {
        super(itemView);
    }

    public AbstractUserInfoBinding getBinding() {
        return binding;
    }

    public void setBinding(AbstractUserInfoBinding binding) {
        this.binding = binding;
    }


}
