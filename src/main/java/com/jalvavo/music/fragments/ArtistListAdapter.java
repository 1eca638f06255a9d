/*
 * Supplies artist cells for a RecyclerView. Each holder inflates the artist item layout and gets
 * its own ListItemViewModel plus the fragment set as listener. bindItem, which the
 * BaseRecyclerAdapter parent declares, fills a holder with the artist at that position.
 */
package com.jalvavo.music.fragments;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.ArtistListItemBinding;
import com.jalvavo.music.utils.ViewUtils;
import com.jalvavo.music.viewmodels.ListItemViewModel;
import com.music.free.online.infinity.R;

import java.util.List;

import music.commonlibrary.datasource.bean.DbArtist;

public class ArtistListAdapter extends BaseRecyclerAdapter {
    private List<DbArtist> artists;
    private ArtistListFragment listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createArtistHolder(parent, viewType);
    }

    /**
     * Stores the list without notifying the RecyclerView, so a redraw has to be triggered
     * separately.
     */
    public void setArtists(List<DbArtist> allArtists) {
        this.artists = allArtists;
    }

    /**
     * The listener is read when holders are created, so it has to be set before the first layout.
     * Holders made earlier keep the listener they already had.
     */
    public void setListener(ArtistListFragment listener) {
        this.listener = listener;
    }

    public ArtistViewHolder createArtistHolder(ViewGroup parent, int viewType) {
        ArtistListItemBinding viewBinding = (ArtistListItemBinding) DataBindingUtil
                .inflate(
                        LayoutInflater.from(parent.getContext()),
                        R.layout.artist_list_item,
                        parent,
                        false);

        viewBinding.setItemViewModel(new ListItemViewModel());

        com.jalvavo.music.AppHelperKt.getVisibleRect(viewBinding.coverView);

        viewBinding.setListener(listener);

        ArtistViewHolder viewHolder = new ArtistViewHolder(viewBinding.getRoot());
        viewHolder.setBinding(viewBinding);

        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setArtists is called, gives zero rows.
        if (artists != null) {
            return artists.size();
        } else {
            return 0;
        }
    }

    @Override
    void bindItem(RecyclerView.ViewHolder holder, int position) {
        ArtistViewHolder viewHolder = (ArtistViewHolder) holder;
        // executePendingBindings pushes the artist into the views immediately, so a recycled cell
        // shows the new artist in this frame.
        viewHolder.getBinding().setVariable(16, artists.get(position));
        viewHolder.getBinding().executePendingBindings();
    }

    public class ArtistViewHolder extends RecyclerView.ViewHolder {
        private ArtistListItemBinding binding;

        public ArtistViewHolder(View itemView) {
            super(itemView);
        }

        public ArtistListItemBinding getBinding() {
            return binding;
        }

        public void setBinding(ArtistListItemBinding binding) {
            this.binding = binding;
        }
    }
}
