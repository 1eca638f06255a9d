/*
 * Wraps one RecyclerView row view with a SearchSongsBinding; the constructor leaves the binding
 * null, so callers set it before reading it through getBinding.
 */
package com.jalvavo.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvavo.music.databinding.SearchSongsBinding;

public class FooterItemHolder extends RecyclerView.ViewHolder {
    private SearchSongsBinding binding;

    public FooterItemHolder(View itemView) {
        super(itemView);
    }

    public SearchSongsBinding getBinding() {
        return binding;
    }

    public void setBinding(SearchSongsBinding binding) {
        this.binding = binding;
    }
}
