/*
 * Wraps one RecyclerView row view with a VideoItemBindingBase; the constructor leaves the binding
 * null, so setBinding must run before getBinding returns a value.
 */
package com.jalvavo.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvavo.music.databinding.VideoItemBindingBase;

public class VideoItemHolder extends RecyclerView.ViewHolder {
    private VideoItemBindingBase binding;

    public VideoItemHolder(View itemView) {
        super(itemView);
    }

    public VideoItemBindingBase getBinding() {
        return binding;
    }

    public void setBinding(VideoItemBindingBase binding) {
        this.binding = binding;
    }
}
