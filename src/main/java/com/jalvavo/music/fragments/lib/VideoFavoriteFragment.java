/*
 * Shows one favourite-video playlist, chosen by an int id, with a toolbar "more" action and an
 * edit mode for selecting and deleting videos. setupView builds a VideoFavoriteListViewModel,
 * prepares its adapter and default icon, loads the playlist into the binding and wires the
 * toolbar. Row and header clicks return through bind, which routes each by view id. Data source
 * events reload the same playlist id, and EventBus registration lasts from createView to
 * onDestroyView.
 */
package com.jalvavo.music.fragments.lib;

import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.LibraryBaseBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.ViewCallback;
import com.jalvavo.music.utils.ViewUtils;
import com.jalvavo.music.viewmodels.library.VideoFavoriteListViewModel;
import com.jalvavo.music.viewmodels.library.libraryBean.VideoListBean;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import music.commonlibrary.datasource.event.DataSourceEvent;

public class VideoFavoriteFragment extends BaseFragment implements ViewCallback<VideoListBean> {

    private String                        title;
    private LibraryBaseBinding binding;
    private VideoFavoriteListViewModel    viewModel;
    private int                           playlistId;

    public static VideoFavoriteFragment newInstance(int id) {
        Bundle args = new Bundle();
        // Stored as an int under "list_id" and read back with getInt, so a missing id reads as 0.
        args.putInt("list_id", id);
        VideoFavoriteFragment fragment = new VideoFavoriteFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Undone in onDestroyView, so a recreated view can register again without a duplicate.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R
                .layout.fragment_library_playlist_favorite, container, false);
        setupView();
        return binding.getRoot();
    }

    private void setupView() {
        playlistId = getArguments().getInt("list_id");
        viewModel = new VideoFavoriteListViewModel(getActivity(), this);
        // The adapter and default icon are set before the first loadPlaylist; onMessageEvent later
        // repeats only the load.
        viewModel.setupAdapter(getContext());
        viewModel.setDefaultIcon(R.drawable.icon_play_list_default);
        viewModel.loadPlaylist(playlistId, binding, this);
        title = getString(R.string.library_play_list_custom);
        binding.backView.setBackIconVisible(View.VISIBLE);
        // Alpha 0 hides the title text while keeping it in the layout.
        binding.backView.getTitleTextView().setAlpha(0);
        binding.backView.getTitleTextView().setTextColor(Color.parseColor("#ffffff"));
        binding.recyclerView.setNestedScrollingEnabled(true);
        // The more/confirm view goes into the toolbar's right-hand slot.
        binding.backView.getTitleRightWrapper().addView(createMoreView());
        binding.backView.getBackIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.setViewModel(viewModel);
        ViewUtils.adjustHeader(binding.headerLayout);
        // DialogManager gets this context before bind can show the delete dialog.
        DialogManager.getInstance().init(getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        pop();
        return true;
    }

    public View createMoreView() {
        // Inflating with a null parent means the root layout params are not applied; setupView
        // attaches the result with addView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_more_image, null);
        final View more = view.findViewById(R.id.more);
        final View sure = view.findViewById(R.id.sure);

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more icon forwards to the view model's onViewClicked.
                viewModel.onViewClicked();
            }
        });

        // The confirm button leaves edit mode and swaps the icons back: more and back become
        // visible, and confirm is hidden.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.setEditMode(false);
                more.setVisibility(View.VISIBLE);
                binding.backView.getBackIconView().setVisibility(View.VISIBLE);
                sure.setVisibility(View.GONE);
            }
        });
        return view;
    }

    @Override
    public void bind(View view, VideoListBean data) {
        switch (view.getId()) {
            case R.id.delete_button:
                String title = viewModel.title.get();
                // The dialog opens only with at least one selected video. The count picks the
                // plural form and also fills it in, so 2 selected videos give the plural text for
                // 2.
                if (viewModel.getSelectedVideos().size() > 0) {
                    DialogManager.getInstance().showDeleteVideoDialog(getActivity(), viewModel.getSelectedVideos(),
                            title, getResources().getQuantityString(R.plurals.library_play_list_title, viewModel.getSelectedVideos().size(),
                                    viewModel.getSelectedVideos().size()), viewModel);
                }
                break;
            // Flips select-all, then refreshes the header and redraws every row so each check box
            // matches.
            case R.id.check_box:
                viewModel.setAllSelected(!viewModel.isAllSelected());
                viewModel.updateHeaderState();
                viewModel.adapter.notifyDataSetChanged();
                break;
            // There is no add_btn case, so an add_btn click, like any unlisted id, falls to
            // default and reaches onItemClicked.
            case R.id.item_view:
                viewModel.onItemClicked(view, data);
                break;
            case R.id.music_item_more_button:
                viewModel.showMusicOptions(data);
                break;
            default:
                viewModel.onItemClicked(view, data);
        }
    }

    /**
     * Types 0 and 1 always reload the stored playlistId; type 2 reloads only for a nonzero value;
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(DataSourceEvent event) {

        switch (event.getType()) {
            case 0:
                viewModel.loadPlaylist(playlistId, binding, this);
                break;
            case 1:
                viewModel.loadPlaylist(playlistId, binding, this);
                break;
            case 2:
                if (event.getValue() == 0) {
                    return;
                }
                viewModel.loadPlaylist(playlistId, binding, this);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
