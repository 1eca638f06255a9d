/*
 * Loads every artist from the shared MusicDataSource and switches a recycler layout between its
 * list and an empty placeholder. setListFragment should be called before loadArtists, because the
 * result callback hands the stored fragment to a new ArtistListAdapter as its click listener. If
 * it is not called, that listener is null. emptyState mirrors whichever branch is visible, for
 * data binding.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.jalvavo.music.databinding.RecyclerBaseBinding;
import com.jalvavo.music.fragments.ArtistListAdapter;
import com.jalvavo.music.fragments.ArtistListFragment;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbArtist;
import music.commonlibrary.datasource.callbacks.DataCallbacks;

public class ArtistListViewModel2 extends ListViewModel {

    public ArtistListAdapter artistFragment;
    private List<DbArtist> artists;
    private ArtistListFragment listFragment;
    /**
     * Starts true, so the empty layout shows until a non-empty result arrives.
     */
    public ObservableBoolean emptyState;

    public ArtistListViewModel2(Context context) {
        super(context);

        emptyState = new ObservableBoolean();
        emptyState.set(true);
    }

    public void setListFragment(ArtistListFragment listFragment) {
        this.listFragment = listFragment;
    }

    /**
     * Visibility is set directly on the binding's views and also through emptyState, so the two
     * stay in step whichever one the layout reads.
     */
    public void loadArtists(Context context, final RecyclerBaseBinding binding) {
        MusicDataSource.getInstance(context.getApplicationContext())
                .getArtists(new DataCallbacks.ResultCallback<List<DbArtist>>() {
                    @Override
                    public void onResult(List<DbArtist> artistList) {
                        // A null result and an empty result take the same branch. Each non-empty
                        // result builds a fresh adapter rather than updating the old one.
                        if(artistList != null && artistList.size()!=0){
                            binding.recyclerView.setVisibility(View.VISIBLE);
                            binding.nullLayout.setVisibility(View.GONE);
                            emptyState.set(false);
                            artists = new ArrayList<>();
                            artists = artistList;
                            artistFragment = new ArtistListAdapter();
                            artistFragment.setListener(listFragment);
                            artistFragment.setArtists(artists);
                            // Rebinding the view model lets the layout read the newly assigned
                            // artistFragment adapter.
                            binding.setViewModel(ArtistListViewModel2.this);
                        }else {
                            binding.recyclerView.setVisibility(View.GONE);
                            binding.nullLayout.setVisibility(View.VISIBLE);
                            emptyState.set(true);
                        }
                    }
                });
    }

}
