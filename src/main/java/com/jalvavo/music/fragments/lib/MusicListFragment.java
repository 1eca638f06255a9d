/*
 * Shows the songs of one library list with a header, a toolbar "more" menu and an edit mode for
 * selecting, deleting and adding songs. newInstance stores the list type and id as arguments, and
 * createView registers on the EventBus before calling setupView. setupView picks the view model by
 * type, loads the list and wires the toolbar. Row and header clicks come back through bind, which
 * routes each one by view id to the view model or a dialog. DataSourceEvent posts refresh the
 * list, while onStart and onStop attach and detach the player listener.
 */
package com.jalvavo.music.fragments.lib;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.activities.SelectActivity;
import com.jalvavo.music.databinding.FragmentMusicListBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.ViewCallback;
import com.jalvavo.music.utils.ViewUtils;
import com.jalvavo.music.viewmodels.library.LibraryPlaylistViewModel2;
import com.jalvavo.music.viewmodels.library.PlaylistDetailViewModel;
import com.jalvavo.music.viewmodels.library.LibraryMusicListViewModel;
import com.jalvavo.music.viewmodels.library.libraryBean.MusicListBean;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import music.commonlibrary.datasource.event.DataSourceEvent;

import java.util.ArrayList;

public class MusicListFragment extends BaseFragment implements ViewCallback<MusicListBean> {

    private String                        title;
    private FragmentMusicListBinding binding;
    private LibraryPlaylistViewModel2 viewModel;
    private String                        listId;
    private int                           listType;

    /**
     * The keys "list_type" and "list_id" must match the ones setupView reads back.
     */
    public static MusicListFragment newInstance(int type, String id) {
        Bundle args = new Bundle();
        args.putInt("list_type", type);
        args.putString("list_id", id);
        MusicListFragment fragment = new MusicListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registration here is undone in onDestroyView, keeping one registration per view.
        EventBus.getDefault().register(this);
        binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R
                .layout.fragment_library_playlist_musicl, container, false);
        setupView();
        return binding.getRoot();
    }

    private void setupView() {
        // getArguments is non-null when the fragment comes from newInstance; a missing "list_type"
        // reads as 0 and so selects LibraryMusicListViewModel.
        listType = getArguments().getInt("list_type");
        listId = getArguments().getString("list_id");
        // Type -3 gets PlaylistDetailViewModel; every other type, including 0, gets
        // LibraryMusicListViewModel, and both are used through the LibraryPlaylistViewModel2
        // field.
        if (listType == -3) {
            viewModel = new PlaylistDetailViewModel(getActivity(), this);
        } else {
            viewModel = new LibraryMusicListViewModel(getActivity(), this);
        }
        viewModel.setSelectedPosition(R.drawable.icon_play_list_default);
        // The same listType, binding and callback are passed again to refreshPlaylist whenever a
        // data event arrives.
        viewModel.loadPlaylist(listType, binding, this);
        title = getString(R.string.library_play_list_custom);
        binding.toolbar.setBackIconVisible(View.VISIBLE);
        // Alpha 0 hides the title text while keeping it in the layout.
        binding.toolbar.getTitleTextView().setAlpha(0);
        binding.toolbar.getTitleTextView().setTextColor(Color.parseColor("#FFFFFF"));
        binding.recyclerView.setNestedScrollingEnabled(true);
        // The more/confirm view built by createMoreView goes into the toolbar's right-hand slot.
        binding.toolbar.getTitleRightWrapper().addView(createMoreView());
        binding.toolbar.getBackIconView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        binding.setViewModel(viewModel);
        ViewUtils.adjustHeader(binding.headerLayout);
        // DialogManager gets this context up front, before bind can open the delete dialog.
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
        // Inflating with a null parent means the layout's root layout params are not applied;
        // setupView attaches the returned view with addView.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_more_image, null);
        final View more = view.findViewById(R.id.more);
        final View sure = view.findViewById(R.id.sure);

        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The more icon opens the view model's play dialog.
                viewModel.showPlayDialog();
            }
        });

        // Leaving edit mode restores the more and back icons and the Shuffle bar, and hides the confirm button.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.setEditMode(false);
                more.setVisibility(View.VISIBLE);
                binding.toolbar.getBackIconView().setVisibility(View.VISIBLE);
                sure.setVisibility(View.GONE);
                ViewUtils.showView(binding.playTypeLayout);
            }
        });
        return view;
    }

    @Override
    public void bind(View view, MusicListBean data) {
        switch (view.getId()) {
            case R.id.delete_button:
                String title = (String) viewModel.title.get();
                // The dialog opens only when at least one song is selected. The selection count is
                // passed twice, once to choose the plural form and once as its format argument, so
                // 3 selected songs give the plural text for 3 with "3" in it.
                if (viewModel.getSelectedMusics().size() > 0) {
                    DialogManager.getInstance().showDeleteMusicDialog(getActivity(), viewModel.getSelectedMusics(),
                            title, getResources().getQuantityString(R.plurals.library_play_list_title, viewModel.getSelectedMusics().size(),
                                    viewModel.getSelectedMusics().size()), viewModel);
                }
                break;
            case R.id.add_btn:
                // Opens SelectActivity with the view model's selected id and the music ids already
                // in the list; the raw ArrayList cast requires getMusicIds to return an ArrayList
                // at runtime, or a ClassCastException is thrown.
                Intent intent = new Intent(getContext(), SelectActivity.class);
                intent.putExtras(SelectActivity.buildArguments(viewModel.getSelectedId(), (ArrayList) viewModel.getMusicIds()));
                getActivity().startActivity(intent);
                break;
            case R.id.check_box:
                // Flips select-all, then refreshes the header and redraws every row so each check
                // box shows the new state.
                viewModel.setAllSelected(!viewModel.isAllSelected());
                viewModel.updateHeaderState();
                viewModel.adapter.notifyDataSetChanged();
                break;
            // item_view and any id not listed here both end in onItemClicked.
            case R.id.item_view:
                viewModel.onItemClicked(view, data);
                break;
            case R.id.music_item_more_button:
                viewModel.showMusicOptions(data);
                break;
            default:
                viewModel.onItemClicked(view, data);
                break;
        }
    }

    /**
     * Types 0 and 1 always refresh; type 2 refreshes only for a nonzero value; other types do
     * nothing.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onMessageEvent(DataSourceEvent event) {

        switch (event.getType()) {
            case 0:
                viewModel.refreshPlaylist(listType, binding, this);
                break;
            case 1:
                viewModel.refreshPlaylist(listType, binding, this);
                break;
            case 2:
                if (event.getValue() == 0) {
                    return;
                }
                viewModel.refreshPlaylist(listType, binding, this);
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The player listener is active only between onStart and onStop; the view model already
        // exists because createView runs before onStart.
        viewModel.registerPlayerListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in createView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        viewModel.unregisterPlayerListener();
    }

}
