/*
 * Puts a single header view at position 0 and shifts the playlist fragment's rows down by one.
 * Each row's view type, holder and binding come from the fragment at position - 1.
 */
package com.jalvavo.music.adapters.listeners;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.fragments.VideoPlaylistFragment;

/**
 * The video screen's list: the player controls as its first row, then the rows of the playlist.
 */
public class VideoPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must differ from every view type the playlist returns, or a playlist row would get the
     * header holder.
     */
    private static final int TYPE_HEADER = -1;

    private View headerView;
    private VideoPlaylistFragment playlist;

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setPlaylist(VideoPlaylistFragment playlist) {
        this.playlist = playlist;
    }

    @Override
    public int getItemCount() {
        // Example: a playlist with 3 rows gives 4, and position 2 maps to playlist row 1; with no
        // playlist only the header is counted.
        return 1 + (playlist == null ? 0 : playlist.getItemCount());
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEADER : playlist.getItemViewType(position - 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A view can have only one parent, so the header is taken out of wherever it sits
            // before RecyclerView adds it. headerView must be set before the first layout.
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return playlist.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder wraps the ready-made view and needs no binding.
        if (position > 0) {
            playlist.onBindViewHolder(holder, position - 1);
        }
    }
}
