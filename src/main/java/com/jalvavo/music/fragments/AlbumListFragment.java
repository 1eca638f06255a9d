/*
 * Shows the album grid. onCreateView inflates a data-binding layout, then a new AlbumListViewModel
 * loads albums into that binding and receives this fragment as its listener. While its view
 * exists, the fragment is subscribed to the default EventBus, and each AlbumDataEvent rebuilds the
 * view model so the grid reloads. Registration in onCreateView is paired with unregistration in
 * onDestroyView, so a recreated view can register again without a duplicate.
 */
package com.jalvavo.music.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.AbstractGridBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.viewmodels.AlbumListViewModel;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import music.commonlibrary.datasource.callbacks.AlbumDataCallback;
import music.commonlibrary.datasource.events.AlbumDataEvent;

public class AlbumListFragment extends BaseFragment {
    private AbstractGridBinding binding;
    private AlbumListViewModel viewModel;

    private AlbumDataObserver observer = new AlbumDataObserver();

    public static AlbumListFragment newInstance() {
        Bundle args = new Bundle();
        AlbumListFragment fragment = new AlbumListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding has to exist before initViewModel runs, because loadAlbums receives it.
        binding = (AbstractGridBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_album_list, container, false);
        initViewModel();

        registerEventBus();

        return binding.getRoot();
    }

    /**
     * Creates a new view model on every call instead of reusing the old one, so each data change
     * starts a fresh load into the same binding.
     */
    public void initViewModel() {

        viewModel = new AlbumListViewModel(getContext());
        viewModel.loadAlbums(getContext(), binding);
        viewModel.setListener(this);
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        // The check means a call made while not registered does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMusicDataChange(AlbumDataEvent event) {
        initViewModel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
    }

    private class AlbumDataObserver implements AlbumDataCallback {
        @Override
        public void onDataChanged() {
            initViewModel();
        }
    }
}
