/*
 * Builds the list of music playlists offered when adding local tracks to a playlist, and handles
 * creating a new one from that dialog. loadPlaylists fetches every playlist from MusicDataSource
 * and keeps the music lists. It wraps each one in a PlaylistItemBean and exposes the result
 * through emptyVisibility, adapter and a rebinding of the view model. The tracks from
 * setLocalMusic go into the create dialog, and the fragment from setListener opens the created
 * list.
 */
package com.jalvavo.music.viewmodels.library;

import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.databinding.AddToPlaylistBinding;
import com.jalvavo.music.fragments.LibraryFragment;
import com.jalvavo.music.fragments.lib.MusicListFragment;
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
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.callbacks.DataCallbacks;
import music.commonui.utils.DensityUtil;

public class LocalLibraryViewModel extends BaseViewModel {

    public ObservableField<Integer> emptyVisibility = new ObservableField<>(View.GONE);
    public AddToPlaylistAdapter adapter;
    private List<PlaylistItemBean> playlists;
    private BaseFragment listener;
    private List<DbMusic> localMusic;
    public int itemWidth;

    public LocalLibraryViewModel(Context context) {
        super(context);
        // Screen width minus the left spacing dimension counted on both sides; a 720 px screen
        // with a 24 px offset gives 672 px.
        itemWidth = DensityUtil.screenWidth - context.getResources().getDimensionPixelOffset(R.dimen.search_result_type_left)*2;
    }

    /**
     * Writes the width into the layout's existing LayoutParams. The layout must already have
     * params, or getLayoutParams returns null and this throws.
     */
    public static void setLayoutWidth(RelativeLayout layout, int width) {
        layout.getLayoutParams().width = width;
    }

    public void loadPlaylists(final AddToPlaylistBinding binding, final LibraryFragment.LibraryItemClickListener clickListener) {
        MusicDataSource.getInstance(context).getPlaylists(new DataCallbacks.ListCallback<List<DbPlaylist>>() {
            @Override
            public void onSuccess(List<DbPlaylist> oldList, List<DbPlaylist> newList) {

                // Rebuilt on each load, so calling loadPlaylists again replaces the rows.
                playlists = new ArrayList<>();
                for (DbPlaylist playlist : newList) {
                    // Unlike the cloud view model, no source filter is applied: every music list
                    // is kept, each as a type 3 row with the default icon and the caller's click
                    // listener.
                    if (playlist.isMusicList()) {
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
                // Assigned before setViewModel so that the rebinding picks up this adapter.
                adapter = new AddToPlaylistAdapter(playlists, context);
                binding.setViewModel(LocalLibraryViewModel.this);
                // Makes observers registered by the rebinding re-read emptyVisibility even when
                // set left its value unchanged.
                emptyVisibility.notifyChange();
            }

            @Override
            public void onError(Object tag) {
                // An error shows the empty state over an adapter with no rows.
                playlists = new ArrayList<>();
                emptyVisibility.set(View.VISIBLE);
                adapter = new AddToPlaylistAdapter(playlists, context);
                binding.setViewModel(LocalLibraryViewModel.this);
            }
        });
    }

    public void setListener(BaseFragment listener) {
        this.listener = listener;
    }

    public void setLocalMusic(List<DbMusic> localMusic) {
        this.localMusic = localMusic;
    }

    public void onCreatePlaylist(View v){
        // The dialog holding this button is closed before the creation dialog opens.
        DialogManager.getInstance().dismiss();
        DialogManager.getInstance().showCreatePlaylistDialog(context, localMusic, context.getString(R.string.library_create_dialog_cancel),
                context.getString(R.string.library_create_dialog_create), new DataCallbacks.ResultCallback<DbPlaylist>() {
            @Override
            public void onResult(DbPlaylist result) {

                // Category 0 marks creation from local music; the cloud view model logs 1.
                Analytics.logEvent("playlist_create_success", "category", 0);
                if (result != null) {
                    // With no fragment to navigate from, the creation is confirmed with a toast.
                    if (listener == null) {
                        Toast.makeText(context, context.getString(R.string.dialog_add_to_playlist_create_toast), Toast.LENGTH_SHORT).show();
                    } else {
                        // A playlist created here is always opened as a music list, by id and
                        // name.
                        MusicListFragment f = MusicListFragment.newInstance(result.id, result.name);
                        listener.start(f);
                    }
                }
                // Also reached for a null result, so the creation dialog closes either way.
                DialogManager.getInstance().dismiss();
                // Marks the floating window as used only when it is not yet marked and overlay
                // permission is granted.
                if (!AppPreferences.getInstance(context).isFloatingWindowUsed() && MusicApplication.floatingViewManager.hasOverlayPermission(context)){
                    AppPreferences.getInstance(context).setFloatingWindowUsed(true);
                }
            }
        });
    }

    public void onCancel(View v){
        DialogManager.getInstance().dismiss();
    }
}
