/*
 * Wraps one RecyclerView row view with its BannerItemBinding; the constructor leaves the binding
 * null, so setBinding must run before getBinding is useful.
 */
package com.jalvavo.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvavo.music.databinding.BannerItemBinding;

public class BannerItemHolder extends RecyclerView.ViewHolder {
    private BannerItemBinding binding;

    public BannerItemHolder(View itemView) {
        super(itemView);
    }

    public BannerItemBinding getBinding() {
        return binding;
    }

    public void setBinding(BannerItemBinding binding) {
        this.binding = binding;
    }
}
