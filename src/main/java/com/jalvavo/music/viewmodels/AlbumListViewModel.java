/*
 * Queries all albums asynchronously and switches the grid layout between an album grid and an
 * empty-state container based on the result. A non-empty result builds a fresh BackAdapter wired
 * to the fragment listener, then rebinds this view model so the layout picks up the new adapter. A
 * null or empty result hides the grid and raises isEmpty.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.jalvavo.music.databinding.AbstractGridBinding;
import com.jalvavo.music.fragments.AlbumListFragment;
import com.jalvavo.music.fragments.BackAdapter;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbAlbum;
import music.commonlibrary.datasource.callbacks.DataCallbacks;

public class AlbumListViewModel extends ListViewModel {

    public ObservableBoolean isEmpty = new ObservableBoolean();

    private List<DbAlbum> albums;
    public BackAdapter albumsFragment;
    public AlbumListFragment listener;

    public AlbumListViewModel(Context context) {
        super(context);
    }

    /**
     * Set this before loadAlbums returns, because the listener is handed to each new adapter only
     * when that adapter is built.
     */
    public void setListener(AlbumListFragment listener) {
        this.listener = listener;
    }

    public void loadAlbums(final Context context, final AbstractGridBinding binding) {
        MusicDataSource.getInstance(context.getApplicationContext()).queryAlbums(new DataCallbacks.ResultCallback<List<DbAlbum>>() {
            @Override
            public void onResult(List<DbAlbum> result) {
                // Null and empty lists are handled alike; both take the empty-state branch.
                if (result != null && result.size() != 0) {
                    isEmpty.set(false);
                    binding.gridView.setVisibility(View.VISIBLE);
                    binding.container.setVisibility(View.GONE);
                    albums = new ArrayList<>();
                    albums = result;
                    albumsFragment = new BackAdapter(context);
                    albumsFragment.setListener(listener);
                    albumsFragment.setAlbums(albums);
                    // Rebinding is what exposes the newly built albumsFragment to the layout.
                    binding.setViewModel(AlbumListViewModel.this);
                } else {
                    binding.gridView.setVisibility(View.GONE);
                    binding.container.setVisibility(View.VISIBLE);
                    isEmpty.set(true);
                }
            }
        });
    }

}
