/*
 * Fills the favourite-videos page through its base class. It turns a media and row type into a
 * VideoListBean row, reads a row's media back, and hands the base the back bar, cover image and
 * list from the page binding, plus its FavoriteAdapter. loadPlaylist stores the binding before it
 * calls load, and setupAdapter builds the adapter over the base's itemViewModels list, so both
 * must run before the view accessors are used.
 */
package com.jalvavo.music.viewmodels.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.jalvavo.music.databinding.LibraryBaseBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.utils.ViewCallback;
import com.jalvavo.music.viewmodels.library.adapter.FavoriteAdapter;
import com.jalvavo.music.viewmodels.library.libraryBean.VideoListBean;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonui.view.BackView;

/** The page of the favourite videos. */
public class VideoFavoriteListViewModel extends LibraryDetailViewModel<VideoListBean> {
    public FavoriteAdapter adapter;
    private LibraryBaseBinding binding;

    public VideoFavoriteListViewModel(Context context, BaseFragment fragment) {
        super(context, fragment);
    }

    /**
     * Until this runs, adapter() returns null, and the adapter is built over the base's
     * itemViewModels list itself.
     */
    public void setupAdapter(Context context) {
        adapter = new FavoriteAdapter(itemViewModels, context);
    }

    public void loadPlaylist(int playlistId, LibraryBaseBinding binding, ViewCallback<VideoListBean> callback) {
        // Kept before load runs, because toolbar(), cover() and list() read their views from this
        // binding and it is null until here.
        this.binding = binding;
        load(playlistId, callback);
    }

    @Override
    protected VideoListBean newRow(CloudMedia media, int type) {
        return new VideoListBean(media, type);
    }

    @Override
    protected CloudMedia mediaOf(VideoListBean row) {
        return row.getMedia();
    }

    @Override
    protected BackView toolbar() {
        return binding.backView;
    }

    @Override
    protected ImageView cover() {
        return binding.avatarImage;
    }

    @Override
    protected RecyclerView list() {
        return binding.recyclerView;
    }

    @Override
    protected RecyclerView.Adapter adapter() {
        return adapter;
    }
}
