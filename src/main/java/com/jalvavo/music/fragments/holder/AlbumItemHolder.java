/*
 * Wraps one RecyclerView row view together with its AbstractFolderItemBinding; the binding is null
 * until setBinding is called, so getBinding returns null before that.
 */
package com.jalvavo.music.fragments.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvavo.music.databinding.AbstractFolderItemBinding;

public class AlbumItemHolder extends RecyclerView.ViewHolder {
    private AbstractFolderItemBinding binding;

    public AlbumItemHolder(View itemView) {
        super(itemView);
    }

    public AbstractFolderItemBinding getBinding() {
        return binding;
    }

    public void setBinding(AbstractFolderItemBinding binding) {
        this.binding = binding;
    }

}
