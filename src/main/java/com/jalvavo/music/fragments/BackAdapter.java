/*
 * Lists albums in the platform's two-line row, with the name above the artist. setAlbums swaps the
 * whole list and redraws it. A tap builds an AlbumEvent carrying the album and posts it on the
 * default EventBus, so whichever screen opens albums only has to subscribe to that event.
 */
package com.jalvavo.music.fragments;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvavo.music.model.AlbumEvent;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import music.commonlibrary.datasource.bean.DbAlbum;

/**
 * The albums of the library, each with its artist; a tapped album is opened by the home screen
 * (AlbumEvent).
 */
public class BackAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private List<DbAlbum> albums = new ArrayList<>();
    private AlbumListFragment listener;

    public BackAdapter(Context context) {
        this.context = context;
    }

    public void setAlbums(List<DbAlbum> albums) {
        // The caller's list is kept as given, not copied, and must not be null because
        // getItemCount reads its size.
        this.albums = albums;
        notifyDataSetChanged();
    }

    public void setListener(AlbumListFragment listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        // An empty anonymous holder is enough because each bind looks up the two text views on the
        // row itself.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final DbAlbum album = albums.get(position);
        ((TextView) holder.itemView.findViewById(android.R.id.text1)).setText(album.name);
        ((TextView) holder.itemView.findViewById(android.R.id.text2)).setText(album.artist);
        // A fresh listener is set on every bind, so a recycled row always posts the album now at
        // its position rather than an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlbumEvent event = new AlbumEvent();
                event.album = album;
                EventBus.getDefault().post(event);
            }
        });
    }
}
