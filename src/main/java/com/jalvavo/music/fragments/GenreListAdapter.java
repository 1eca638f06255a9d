/*
 * Supplies genre rows for a RecyclerView. Each holder gets its own GenresViewModel and the
 * fragment given through setListener. Binding sets the genre at the given position.
 */
package com.jalvavo.music.fragments;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.GenreItemBaseBinding;
import com.jalvavo.music.viewmodels.GenresViewModel;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.bean.DbGenres;

public class GenreListAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty so getItemCount works before any data arrives. setGenres can still replace it
     * with null, which getItemCount counts as zero rows.
     */
    private List<DbGenres> genres = new ArrayList<>();
    private GenreListFragment listener;

    public void setListener(GenreListFragment listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list and does not notify, so rows redraw only when something else
     * triggers it.
     */
    public void setGenres(List<DbGenres> genres) {
        this.genres = genres;
    }

    @Override
    public int getItemCount() {
        if (genres != null) {
            return genres.size();
        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        GenreItemBaseBinding viewBinding = (GenreItemBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.genre_list_item, parent, false);
        viewBinding.setViewModel(new GenresViewModel());
        // The listener is captured here, at creation, so it has to be set before the first holders
        // are made.
        viewBinding.setFragment(listener);
        GenreViewHolder viewHolder = new GenreViewHolder(viewBinding.getRoot());
        viewHolder.setBinding(viewBinding);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GenreViewHolder viewHolder = (GenreViewHolder) holder;
        viewHolder.getBinding().setVariable(48, genres.get(position));

        // Applies the genre at once, so a recycled row does not show the previous genre for a
        // frame.
        viewHolder.getBinding().executePendingBindings();


    }

    public class GenreViewHolder extends RecyclerView.ViewHolder {
        private GenreItemBaseBinding binding;

        public GenreViewHolder(View itemView) {
            super(itemView);
        }

        public GenreItemBaseBinding getBinding() {
            return binding;
        }

        public void setBinding(GenreItemBaseBinding binding) {
            this.binding = binding;
        }
    }
}
