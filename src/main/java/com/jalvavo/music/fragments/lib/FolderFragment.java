/*
 * Shows the folder list through a data-bound FolderListViewModel and reloads it whenever the data
 * source posts a change on the EventBus. createView registers with the bus, inflates the binding
 * and builds the view model, which starts loading music before it is bound to the layout.
 * onDestroyView unregisters, so registration lasts only for one view's lifetime.
 */
package com.jalvavo.music.fragments.lib;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.LinearRecyclerBaseBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.viewmodels.FolderListViewModel;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import music.commonlibrary.datasource.event.DataSourceEvent;

public class FolderFragment extends BaseFragment {

    private LinearRecyclerBaseBinding binding;

    private FolderListViewModel viewModel;

    public static FolderFragment newInstance() {

        Bundle args = new Bundle();

        FolderFragment fragment = new FolderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice, so a recreated view relies on that pairing.
        EventBus.getDefault().register(this);

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_folder, container, false);
        setupViewModel();
        return binding.getRoot();
    }

    private void setupViewModel() {

        viewModel = new FolderListViewModel(getContext());
        viewModel.setListener(this);
        // Loading starts before setViewModel, and the same loadMusic call is repeated on each
        // qualifying data event.
        viewModel.loadMusic();

        binding.setViewModel(viewModel);
    }

    /** A folder's play-all tap; its songs open through the ItemClickEvent the view model posts. */
    public void onPlayAll() {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Delivered on the main thread, so the reload may touch views directly. Types 0 and 1 always
     * reload; type 2 reloads only when its value is nonzero, since value 0 returns early; any
     * other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(DataSourceEvent event) {

        switch (event.getType()) {
            case 0:
                viewModel.loadMusic();
                break;
            case 1:
                viewModel.loadMusic();
                break;
            case 2:
                if (event.getValue() == 0) {
                    return;
                }
                viewModel.loadMusic();
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }
}
