/*
 * Builds the library's playlist grid from the data source. loadPlaylists returns predefined and
 * custom playlists, which become a flat list of PlaylistItemBean cells that all share one click
 * listener. The finished PlaylistAdapter is published through the data binding, and bindAdapter
 * attaches it to the grid view. Until a load completes, adapter is null and bindAdapter leaves the
 * view without one.
 */
package com.jalvavo.music.viewmodels.library;

import android.app.Activity;

import com.jalvavo.music.databinding.GridLayoutBindingBase;
import com.jalvavo.music.fragments.LibraryFragment;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.viewmodels.library.adapter.PlaylistAdapter;
import com.jalvavo.music.viewmodels.library.libraryBean.PlaylistItemBean;
import com.jalvavo.music.views.GridRecycleView;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.callbacks.DataCallbacks;

/**
 * The library's playlist grid: a title over the automatic playlists (type 1 cells), then a title
 * over the entry that creates a playlist and the user's own playlists (type 3 cells).
 */
public class LibraryViewModel extends BaseViewModel {
    /** Id of the cell that creates a new playlist. */
    static final int CREATE_ID = -200;
    /**
     * Replaced on every load; the layout reads it through the bound view model.
     */
    public PlaylistAdapter adapter;

    public LibraryViewModel(Activity activity) {
        super(activity);
    }

    public static void bindAdapter(GridRecycleView view, PlaylistAdapter adapter) {
        // Skips the null adapter that the binding sees before the first load finishes.
        if (adapter != null) {
            view.setAdapter(adapter);
        }
    }

    /** Loads the playlists and shows them; each cell's clicks go to the listener. */
    public void bindLibrary(final Activity activity, final GridLayoutBindingBase binding, final LibraryFragment.LibraryItemClickListener listener) {
        MusicDataSource.getInstance(activity).loadPlaylists(new DataCallbacks.PlaylistsCallback<List<DbPlaylist>>() {
            @Override
            public void onLoaded(List<DbPlaylist> predefined, List<DbPlaylist> custom) {
                List<PlaylistItemBean> items = new ArrayList<>();
                // The cell order is a title (position 0), each predefined playlist (1), a second
                // title (2), the create cell (3), then custom playlists (3). For example, two
                // predefined and one custom playlist give six cells.
                items.add(bean(activity, 0, new DbPlaylist(0, activity.getString(R.string.library_play_list_autoplay)), listener));
                for (DbPlaylist playlist : predefined) {
                    items.add(bean(activity, 1, playlist, listener));
                }
                items.add(bean(activity, 2, new DbPlaylist(0, activity.getString(R.string.library_play_list)), listener));
                DbPlaylist create = new DbPlaylist(CREATE_ID, activity.getString(R.string.library_create_dialog_create));
                create.type = CREATE_ID;
                items.add(bean(activity, 3, create, listener));
                for (DbPlaylist playlist : custom) {
                    // Custom playlists that are hidden or marked deleted get no cell.
                    if (playlist.isVisible() && !playlist.isDeleted()) {
                        items.add(bean(activity, 3, playlist, listener));
                    }
                }
                adapter = new PlaylistAdapter(items, activity);
                // Setting the view model again makes the binding re-read adapter, and
                // executePendingBindings applies it now.
                binding.setLibraryViewModel(LibraryViewModel.this);
                binding.executePendingBindings();
            }

            @Override
            public void onEmpty(Object error) {
                // On this path the grid gets an empty adapter, so no titles or create cell appear.
                adapter = new PlaylistAdapter(new ArrayList<PlaylistItemBean>(), activity);
                binding.setLibraryViewModel(LibraryViewModel.this);
            }
        });
    }

    private static PlaylistItemBean bean(Activity activity, int position, DbPlaylist playlist, LibraryFragment.LibraryItemClickListener listener) {
        PlaylistItemBean bean = new PlaylistItemBean(activity, position, playlist);
        bean.setListener(listener);
        return bean;
    }
}
