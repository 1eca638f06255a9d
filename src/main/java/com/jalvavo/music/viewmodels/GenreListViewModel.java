/*
 * Loads genres from the music data source and switches a list binding between the genre grid and
 * the empty layout. On a non-empty result it creates a fresh GenreListAdapter, gives it the
 * fragment listener and the data, then rebinds this view model so bindAdapter picks up the new
 * adapter.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.jalvavo.music.databinding.LinearListBaseBinding;
import com.jalvavo.music.fragments.BackAdapter;
import com.jalvavo.music.fragments.GenreListAdapter;
import com.jalvavo.music.fragments.GenreListFragment;
import com.jalvavo.music.views.GridRecycleView;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbGenres;
import music.commonlibrary.datasource.callbacks.DataCallbacks;

public class GenreListViewModel extends ListViewModel {

    public GenreListAdapter adapter;
    public List<DbGenres> genres = new ArrayList<>();
    public ObservableBoolean empty = new ObservableBoolean();

    private GenreListFragment listener;

    public GenreListViewModel(Context context) {
        super(context);
        // Starts as empty until a load returns genres.
        empty.set(true);
    }

    public void setListener(GenreListFragment listener) {
        this.listener = listener;
    }

    /**
     * Accepts any BackAdapter. A null adapter, as before the first successful load, leaves the
     * view untouched.
     */
    public static void bindAdapter(GridRecycleView view, BackAdapter adapter) {
        if (adapter == null) {
            return;
        }
        view.setAdapter(adapter);
    }

    public void loadGenres(Context context, final LinearListBaseBinding binding){
        MusicDataSource.getInstance(context).loadGenres(new DataCallbacks.ResultCallback<List<DbGenres>>() {
            @Override
            public void onResult(List<DbGenres> data) {
                // Null and zero-size results are handled the same way: the grid is hidden and the
                // previous adapter and genres are kept.
                if (data==null || data.size()==0){
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.nullLayout.setVisibility(View.VISIBLE);
                    empty.set(true);
                }else {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.nullLayout.setVisibility(View.GONE);
                    empty.set(false);
                    genres = data;
                    adapter = new GenreListAdapter();
                    // setListener must run before loadGenres delivers, otherwise the adapter gets
                    // a null listener.
                    adapter.setListener(listener);
                    adapter.setGenres(genres);
                    binding.setViewModel(GenreListViewModel.this);
                }
            }
        });
    }
}
