/*
 * Shows the library's grid of playlists through LibraryViewModel and turns taps on its items into
 * a dialog, analytics and EventBus posts. createView registers on the bus, inflates the grid
 * binding and binds the library, with this fragment as the item click listener. onLibraryItemClick
 * picks an action from the playlist type and the item's position. Data source events rebind the
 * whole library, and onDestroyView unregisters.
 */
package com.jalvavo.music.fragments.lib;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.activities.VideoListActivity;
import com.jalvavo.music.databinding.GridLayoutBindingBase;
import com.jalvavo.music.fragments.HomeFragment;
import com.jalvavo.music.fragments.LibraryFragment.LibraryItemClickListener;
import com.jalvavo.music.fragments.IntentExtras;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.model.LibraryItemEvent;
import com.jalvavo.music.viewmodels.library.LibraryViewModel;
import com.jalvavo.music.viewmodels.library.libraryBean.PlaylistItemBean;
import com.jalvavo.music.utils.DialogManager;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.datasource.event.DataSourceEvent;

public class PlaylistFragment extends BaseFragment implements LibraryItemClickListener {

    private GridLayoutBindingBase binding;
    private LibraryViewModel                 viewModel;

    public static PlaylistFragment newInstance() {

        Bundle args = new Bundle();
        PlaylistFragment fragment = new PlaylistFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered here and unregistered in onDestroyView, one registration per view.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R
                .layout.fragment_playlist, container, false);
        setupViewModel();
        return binding.getRoot();
    }

    private void setupViewModel() {
        viewModel = new LibraryViewModel(getActivity());
        // onMessageEvent calls bindLibrary again with these same arguments to rebuild the grid.
        viewModel.bindLibrary(getActivity(), binding, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onLibraryItemClick(View view, PlaylistItemBean data) {
        // Type -200 is checked before position, so that item always opens the create dialog and
        // never navigates.
        if (data.playlist.type == -200) {
            showCreateDialog();
        } else {
            // Position 1 logs and posts a LibraryItemEvent; position 3 branches on the source; any
            // other position does nothing.
            if (data.getPosition() == 1) {
                // Maps type -2 to 1, -3 to 2, -4 to 3 and -5 to 4, and any other type stays 0; for
                // example, a -4 playlist logs type 3.
                int type = 0;
                switch (data.getPlaylist().type) {
                    case -2:
                        type = 1;
                        break;

                    case -3:
                        type = 2;
                        break;

                    case -4:
                        type = 3;
                        break;
                    case -5:
                        type = 4;
                        break;
                }
                Analytics.logEvent("library_auto_click", "type", type);
                EventBus.getDefault().post(new LibraryItemEvent(data));
            } else if (data.getPosition() == 3) {
                // isEmpty runs first, so a null source never reaches equals.
                if(!TextUtils.isEmpty(data.playlist.source) && data.playlist.source.equals("online")){
                    Intent intent = new Intent(getActivity(), VideoListActivity.class);
                    intent.putExtra(IntentExtras.KEY_NAME, data.playlist.name);
                    intent.putExtra(IntentExtras.KEY_PATH, data.playlist.path);
                    intent.putExtra(IntentExtras.KEY_TYPE, 0);
                    intent.putExtra(IntentExtras.KEY_ID, data.playlist.id);
                    intent.putExtra(IntentExtras.KEY_COUNT, data.playlist.count);

                    // The intent is not started here; it is wrapped in a TagHolder and posted for
                    // a TagHolder subscriber to act on.
                    HomeFragment.TagHolder holder = new HomeFragment.TagHolder();
                    holder.tag = intent;
                    EventBus.getDefault().post(holder);
                }else {
                    // A non-online source takes the same LibraryItemEvent path as position 1, but
                    // without the analytics event.
                    EventBus.getDefault().post(new LibraryItemEvent(data));
                }
            }
        }
    }

    private void showCreateDialog() {
        // Passes this fragment with the cancel and create button labels.
        DialogManager.getInstance().showCreateDialog(this, getString(R.string
                .library_create_dialog_cancel), getString(R.string.library_create_dialog_create));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Types 0 and 1 always rebind; type 2 rebinds only for a nonzero value; other types are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(DataSourceEvent event) {

        switch (event.getType()) {
            case 0:
                viewModel.bindLibrary(getActivity(), binding, this);
                break;
            case 1:
                viewModel.bindLibrary(getActivity(), binding, this);
                break;
            case 2:
                if (event.getValue() == 0) {
                    return;
                }
                viewModel.bindLibrary(getActivity(), binding, this);
                break;
        }

    }
}
