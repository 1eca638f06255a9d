/*
 * Builds a video-playlist page on LibraryDetailViewModel by supplying VideoBean rows, and the
 * toolbar, cover, list and adapter from a FragmentVideoListBinding. Call setupAdapter before
 * loadPlaylist, because load's result sets adapter() on the list and notifies it. loadPlaylist
 * stores the binding before loading because the view getters read it.
 */
package com.jalvavo.music.viewmodels.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.jalvavo.music.databinding.FragmentVideoListBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.utils.ViewCallback;
import com.jalvavo.music.viewmodels.library.adapter.VideoListAdapter;
import com.jalvavo.music.viewmodels.library.libraryBean.VideoBean;
import com.music.free.online.infinity.R;

import java.util.ArrayList;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonui.view.BackView;

/** The page of a video playlist. */
public class LibraryBindings extends LibraryDetailViewModel<VideoBean> {
    public VideoListAdapter adapter;
    public FragmentVideoListBinding binding;

    public LibraryBindings(Context context, BaseFragment fragment) {
        super(context, fragment);
    }

    /** Sets a view's height, as the layouts bind it. */
    public static void bindHeight(View view, int height) {
        // Assumes the view already has layout params; requestLayout makes the new height take
        // effect.
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    public void setupAdapter(Context context) {
        // The adapter shares itemViewModels, so rows the base class rebuilds on each load appear
        // after notifyDataSetChanged without a new adapter.
        adapter = new VideoListAdapter(itemViewModels, context);
    }

    public void loadPlaylist(int playlistId, FragmentVideoListBinding binding, ViewCallback<VideoBean> callback) {
        this.binding = binding;
        load(playlistId, callback);
    }

    /** The songs already in the list, for the song picker; a video list holds none. */
    public ArrayList<Integer> getVideoIds() {
        return new ArrayList<>();
    }

    @Override
    protected VideoBean newRow(CloudMedia media, int type) {
        return new VideoBean(media, type);
    }

    @Override
    protected CloudMedia mediaOf(VideoBean row) {
        return row.getMedia();
    }

    @Override
    protected BackView toolbar() {
        return binding.toolbar;
    }

    @Override
    protected ImageView cover() {
        // The cover is looked up by id on each call rather than read from a binding field.
        return (ImageView) binding.getRoot().findViewById(R.id.cover_image);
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
