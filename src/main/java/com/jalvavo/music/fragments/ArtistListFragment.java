/*
 * Shows artists in a three-column grid, filled by a fresh ArtistListViewModel on each refresh.
 * refreshData runs when the view is created and again on each ArtistDataEvent, which the default
 * EventBus delivers on the main thread. The fragment is subscribed from onCreateView until
 * onDestroyView.
 */
package com.jalvavo.music.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.RecyclerBaseBinding;
import com.jalvavo.music.viewmodels.ArtistListViewModel2;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import music.commonlibrary.datasource.callbacks.ArtistDataCallback;
import music.commonlibrary.datasource.events.ArtistDataEvent;

public class ArtistListFragment extends BaseListFragment {
    private RecyclerBaseBinding binding;
    private ArtistListViewModel2 viewModel;

    private ArtistDataObserver observer = new ArtistDataObserver();

    public static ArtistListFragment newInstance() {
        Bundle args = new Bundle();
        ArtistListFragment fragment = new ArtistListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = (RecyclerBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_artist_list, container, false);
        // Three cells per row; for example, 7 artists fill two full rows and one cell of a third.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        refreshData();

        registerEventBus();

        return binding.getRoot();
    }

    @Override
    void refreshData() {
        // A new view model per call drops any state from the previous load. The same binding is
        // passed in, so results land in the same RecyclerView.
        viewModel = new ArtistListViewModel2(getContext());
        viewModel.loadArtists(getContext(), binding);
        viewModel.setListFragment(this);
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        // Only unregisters when registered, so a second call is harmless.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMusicDataChange(ArtistDataEvent event) {
        refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
    }

    private class ArtistDataObserver implements ArtistDataCallback {
        @Override
        public void onDataChanged() {
            refreshData();
        }
    }
}
