/*
 * Shows a list of songs given at creation and keeps it in step with song events from the bus.
 * newInstance stores the list in the arguments, and onCreateView inflates the layout, builds the
 * view model and hands that list to it. While the view exists, the fragment is registered on the
 * default EventBus. Single-song updates and bulk add or remove events therefore reach the view
 * model on the main thread. onDestroyView releases the view model and ends the registration.
 */
package com.jalvavo.music.fragments.lib;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.SongsBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.viewmodels.SongsViewModel;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;

import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.event.MusicItemEvent;
import music.commonlibrary.datasource.event.MusicListEvent;

public class SongsFragment extends BaseFragment{
    private SongsBinding binding;
    private SongsViewModel viewModel;

    public static SongsFragment newInstance(ArrayList<DbMusic> musics){
        Bundle args = new Bundle();
        // The key must match the one initViewModel reads back; under any other key the view model
        // would receive a null list.
        args.putParcelableArrayList("list_data",musics);
        SongsFragment fragment = new SongsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so events arrive only while the view exists
        // and a recreated view can register again.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_songs,container,false);
        initViewModel();
        return binding.getRoot();
    }

    private void initViewModel(){
        viewModel = new SongsViewModel(getActivity(), this);
        viewModel.bind(binding);
        viewModel.setMusicList(getArguments().<DbMusic>getParcelableArrayList("list_data"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(MusicItemEvent event) {
        viewModel.updateMusic(event.getIndex(),event.getMusic());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(MusicListEvent event) {
        // Action 0 removes the event's songs and action 1 adds them; any other action value is
        // ignored.
        switch (event.getAction()){
            case 0:
                viewModel.removeMusics(event.getMusics());
                break;
            case 1:
                viewModel.addMusics(event.getMusics());
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers a pause that comes before onCreateView has built the view model.
        if (viewModel != null) viewModel.pause();
    }
}
