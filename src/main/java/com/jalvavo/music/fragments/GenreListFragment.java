/*
 * Shows genres in a list backed by a GenreListViewModel that is rebuilt on every refresh. A
 * refresh runs once when the view is created and again for each GenreDataEvent, which the default
 * EventBus delivers on the main thread while the view exists. Registration in onCreateView is
 * paired with unregistration in onDestroyView, so a recreated view can register again.
 */
package com.jalvavo.music.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.LinearListBaseBinding;
import com.jalvavo.music.viewmodels.GenreListViewModel;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;
import music.commonlibrary.datasource.callbacks.GenreDataCallback;
import music.commonlibrary.datasource.events.GenreDataEvent;

public class GenreListFragment extends BaseListFragment {
    private LinearListBaseBinding binding;
    private GenreListViewModel viewModel;
    private GenreDataObserver observer = new GenreDataObserver();

    public static GenreListFragment newInstance() {
        Bundle args = new Bundle();
        GenreListFragment fragment = new GenreListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = (LinearListBaseBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_genre_list, container, false);
        refreshData();

        registerEventBus();

        return binding.getRoot();
    }

    @Override
    void refreshData() {
        // Each refresh drops the previous view model and loads into the same binding. The fragment
        // is set as listener only after the load call.
        viewModel = new GenreListViewModel(getContext());
        viewModel.loadGenres(getContext(), binding);
        viewModel.setListener(this);
    }

    private void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    private void unregisterEventBus() {
        // Checked first, so a call made while not registered does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMusicDataChange(GenreDataEvent event) {
        // Delivered on the main thread because refreshData touches the binding.
        refreshData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
    }

    private class GenreDataObserver implements GenreDataCallback {
        @Override
        public void onDataChanged() {
            refreshData();
        }
    }
}
