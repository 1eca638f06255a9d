/*
 * Builds the list of video playlists offered when adding cloud media to a playlist, and handles
 * creating a new video playlist from that dialog. loadPlaylists fetches every playlist from
 * MusicDataSource and keeps the local video lists. It wraps each one in a PlaylistItemBean and
 * gives the result to the layout through emptyVisibility, adapter and a rebinding of the view
 * model. The media from setCloudMusic and the fragment from setListener should be set before
 * onCreatePlaylist runs. The create dialog receives that media, and the callback uses that
 * fragment to open the new list.
 */
package com.jalvavo.music.viewmodels.library;

import android.content.Context;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.databinding.AddVideoListBinding;
import com.jalvavo.music.fragments.LibraryFragment;
import com.jalvavo.music.fragments.lib.MusicListFragment;
import com.jalvavo.music.fragments.lib.VideoListFragment;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.viewmodels.library.adapter.AddToPlaylistAdapter;
import com.jalvavo.music.viewmodels.library.libraryBean.PlaylistItemBean;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.callbacks.DataCallbacks;
import music.commonui.utils.DensityUtil;

public class CloudLibraryViewModel extends BaseViewModel {

    /**
     * Starts as GONE, so the empty message stays hidden until the first load reports a result.
     */
    public ObservableField<Integer> emptyVisibility = new ObservableField<>(View.GONE);
    public AddToPlaylistAdapter adapter;
    private List<PlaylistItemBean> playlists;
    private BaseFragment listener;
    private List<CloudMedia> cloudMusic;
    public int itemWidth;

    public CloudLibraryViewModel(Context context) {
        super(context);
        // Screen width less the left spacing dimension taken on both sides; for example, a 1080 px
        // screen with a 32 px offset gives 1016 px.
        itemWidth = DensityUtil.screenWidth - context.getResources().getDimensionPixelOffset(R.dimen.search_result_type_left) * 2;
    }

    public void loadPlaylists(final AddVideoListBinding binding, final LibraryFragment.LibraryItemClickListener clickListener) {
        MusicDataSource.getInstance(context).getPlaylists(new DataCallbacks.ListCallback<List<DbPlaylist>>() {
            @Override
            public void onSuccess(List<DbPlaylist> oldList, List<DbPlaylist> newList) {

                // A fresh list is made on every load, so calling this again replaces the previous
                // playlists instead of appending to them.
                playlists = new ArrayList<>();
                for (DbPlaylist playlist : newList) {
                    // Only a playlist whose source is exactly "online" is left out; a null or
                    // empty source passes this check.
                    if ((!TextUtils.isEmpty(playlist.source) && playlist.source.equals("online"))) {
                        continue;
                    }
                    if (playlist.isVideoList()) {
                        // Only video lists become rows, each with item type 3, the default
                        // playlist icon and the caller's click listener.
                        PlaylistItemBean item = new PlaylistItemBean(context, 3, playlist);
                        item.setIconRes(R.drawable.icon_play_list_default);
                        item.setListener(clickListener);
                        playlists.add(item);
                    }
                }

                if (playlists != null && playlists.isEmpty()) {
                    emptyVisibility.set(View.VISIBLE);
                } else {
                    emptyVisibility.set(View.GONE);
                }
                // The adapter is assigned before setViewModel so that the rebinding reads the new
                // adapter and not the previous one.
                adapter = new AddToPlaylistAdapter(playlists, context);
                binding.setViewModel(CloudLibraryViewModel.this);
            }

            @Override
            public void onError(Object tag) {
                // A failed load is shown as an empty list: the empty message is visible and the
                // adapter has zero rows.
                playlists = new ArrayList<>();
                emptyVisibility.set(View.VISIBLE);
                adapter = new AddToPlaylistAdapter(playlists, context);
                binding.setViewModel(CloudLibraryViewModel.this);
            }
        });
    }

    public void setListener(BaseFragment listener) {
        this.listener = listener;
    }

    public void setCloudMusic(List<CloudMedia> cloudMusic) {
        this.cloudMusic = cloudMusic;
    }

    public void onCreatePlaylist(View v) {
        // Closes the dialog this button belongs to before the creation dialog is shown.
        DialogManager.getInstance().dismiss();
        DialogManager.getInstance().showCreateVideoPlaylistDialog(context, cloudMusic, context.getString(R.string.library_create_dialog_cancel),
                context.getString(R.string.library_create_dialog_create), new DataCallbacks.ResultCallback<DbPlaylist>() {
                    @Override
                    public void onResult(DbPlaylist result) {

                        // Logged with category 1 here and 0 in the local-music view model, which
                        // tells the two creation paths apart.
                        Analytics.logEvent("playlist_create_success", "category", 1);
                        if (result != null) {
                            // With no fragment to navigate from, a toast confirms the creation
                            // instead of opening the new list.
                            if (listener == null) {
                                Toast.makeText(context, context.getString(R.string.dialog_add_to_playlist_create_toast), Toast.LENGTH_SHORT).show();
                            } else {
                                // The new list opens in the fragment that matches its kind: video
                                // lists in VideoListFragment, all others in MusicListFragment by
                                // id and name.
                                if (result.isVideoList()) {
                                    VideoListFragment f = VideoListFragment.newInstance(result.id);
                                    listener.start(f);
                                } else {
                                    MusicListFragment f = MusicListFragment.newInstance(result.id, result.name);
                                    listener.start(f);
                                }
                            }
                        }
                        // Also runs for a null result, so the creation dialog closes whether or
                        // not a playlist came back.
                        DialogManager.getInstance().dismiss();
                        // The floating-window flag is set at most once, and only when overlay
                        // permission is already granted.
                        if (!AppPreferences.getInstance(context).isFloatingWindowUsed() && MusicApplication.floatingViewManager.hasOverlayPermission(context)) {
                            AppPreferences.getInstance(context).setFloatingWindowUsed(true);
                        }
                    }
                });
    }

    public void onCancel(View v) {
        DialogManager.getInstance().dismiss();
    }
}
