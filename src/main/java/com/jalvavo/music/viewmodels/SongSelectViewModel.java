/*
 * Loads every song not already excluded, lists the songs after a leading select-all row, and
 * tracks which song ids the user checks so addToPlaylist can add them to a playlist.
 * setPlaylistInfo must be called before the loadSongs result arrives, since the load callback
 * reads excludedIds. The adapter, sidebar and checkbox listeners are wired inside that callback.
 * Each check change updates selectedIds, the select-all state and the confirm and empty flags.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.view.View;

import com.jalvavo.music.activities.SelectActivity;
import com.jalvavo.music.databinding.RecyclerSidebarBinding;
import com.jalvavo.music.fragments.SelectAdapter;
import com.jalvavo.music.utils.AlphabetUtils;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.viewmodels.library.libraryBean.MusicItemBean;
import com.jalvavo.music.views.LinearRecyclerView;
import com.jalvavo.music.views.Sidebar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.callbacks.DataCallbacks;
import music.commonlibrary.datasource.bean.DbMusic;

public class SongSelectViewModel extends BaseViewModel {
    public SelectAdapter adapter;
    public ObservableBoolean emptyVisible;
    public ObservableBoolean confirmEnabled;

    private int playlistId;
    private List<Integer> excludedIds;
    /**
     * Index 0 holds selectAllItem once loading finishes, so items.size() - 1 is the number of
     * listed songs.
     */
    private ArrayList<CheckboxViewModel> items;
    private List<Integer> allIds;
    private List<Integer> selectedIds;
    private SelectActivity activity;
    private CheckboxViewModel selectAllItem;

    public SongSelectViewModel(Context context, SelectActivity activity) {
        super(context);
        selectedIds = new ArrayList<>();
        this.activity = activity;
        emptyVisible = new ObservableBoolean(false);
        confirmEnabled = new ObservableBoolean(true);
    }

    public static void bindAdapter(LinearRecyclerView view, SelectAdapter adapter) {
        // The adapter is null until loadSongs has finished, so early binding calls leave the view
        // without one.
        if (adapter != null) {
            view.setAdapter(adapter);
        }
    }

    public void setPlaylistInfo(int playlistId, List<Integer> excludedIds) {
        this.excludedIds = excludedIds;
        this.playlistId = playlistId;
    }

    public void loadSongs(final RecyclerSidebarBinding binding) {
        MusicDataSource.getInstance(context).loadAllMusic(new DataCallbacks.ResultCallback<List<DbMusic>>() {
            @Override
            public void onResult(List<DbMusic> dbMusics) {
                allIds = new ArrayList<>();
                items = new ArrayList<>();
                Collections.sort(dbMusics, new Comparator<DbMusic>() {
                    @Override
                    public int compare(DbMusic o1, DbMusic o2) {
                        // Orders only by the uppercased first character, so titles must be
                        // non-empty. The sort is stable, so songs with the same initial keep their
                        // loaded order.
                        return (o1.title.substring(0, 1).toUpperCase()).compareTo(o2.title.substring(0, 1).toUpperCase());
                    }
                });
                for (DbMusic music : dbMusics) {
                    if (!excludedIds.contains(music.id)) {
                        allIds.add(music.id);

                        CheckboxViewModel checkboxViewModel = new CheckboxViewModel();
                        checkboxViewModel.setMusic(music);
                        items.add(checkboxViewModel);
                    }
                }
                // Runs before selectAllItem is inserted, so the empty check counts only songs: if
                // no songs are left after exclusion, the empty view shows.
                updateButtons();
                selectAllItem = new CheckboxViewModel();
                items.add(0, selectAllItem);
                adapter = new SelectAdapter(items, context);
                adapter.setListener(new SelectAdapter.SelectListener() {
                    @Override
                    public void onSelectItem(boolean b, DbMusic music) {
                        onSongChecked(b, music);
                    }

                    @Override
                    public void onSelectAll(boolean b) {
                        onSelectAllChanged(b);
                    }
                });
                binding.setViewModel(SongSelectViewModel.this);
                binding.sidebar.setSongsAlphabets(AlphabetUtils.getAlphabets(items));
                binding.sidebar.setOnAlphabetChangeListener(new Sidebar.OnAlphabetChangeListener() {
                    @Override
                    public void onAlphabetChanged(View view, String s, int position) {
                        binding.recyclerView.smoothScrollToPosition(position);
                    }
                });
            }
        });
    }

    private void updateButtons() {
        if (items.size() == 0) {
            confirmEnabled.set(false);
            emptyVisible.set(true);
        } else {
            confirmEnabled.set(true);
            emptyVisible.set(false);
        }

        // This overrides the first block, so confirm depends only on whether anything is selected.
        if (selectedIds.size() == 0) {
            confirmEnabled.set(false);
        } else {
            confirmEnabled.set(true);
        }
    }

    private void onSongChecked(boolean c, DbMusic music) {
        if (c && !selectedIds.contains(music.id)) {
            selectedIds.add(music.id);
        } else if (!c && selectedIds.contains(music.id)) {
            selectedIds.remove((Integer) music.id);
        }

        // Select-all state is 0 when every song is selected, 2 when some are and 1 when none are.
        // With 5 songs, items.size() is 6, so 5 selected gives 0 and 3 selected gives 2.
        if (selectedIds.size() == items.size() - 1) {
            selectAllItem.checkState.set(0);
        } else if (selectedIds.size() > 0 && selectedIds.size() < items.size() - 1) {
            selectAllItem.checkState.set(2);
        } else {
            selectAllItem.checkState.set(1);
        }

        updateButtons();
    }

    private void onSelectAllChanged (boolean b) {
        // From a partial selection, tapping select-all selects everything whatever b is: with 2 of
        // 5 checked, the ids are cleared and all 5 are added.
        if (selectedIds.size() > 0 && selectedIds.size() < items.size() - 1) {
            selectedIds.clear();
            b = true;
        }

        if (b) {
            selectedIds.addAll(allIds);
        } else {
            selectedIds.clear();
        }

        // Marks every row, the select-all row included, with the final value of b.
        for (MusicItemBean bean : items) {
            bean.checked.set(b);
        }
        selectAllItem.checkState.set(b ? 0 : 1);
        updateButtons();
    }

    public void close() {
        activity.finish();
    }

    public void addToPlaylist() {
        // With nothing selected the screen just closes without touching the data source.
        if (selectedIds.size() == 0) {
            activity.finish();
            return;
        }

        MusicDataSource.getInstance(context).addMusicsToPlaylist(selectedIds, playlistId, new DataCallbacks.ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                // Closes the screen and logs success once the data source reports back; the result
                // count is not used.
                activity.finish();
                Map<String, String> albumMap = new HashMap<>();
                albumMap.put("type", "1");
                albumMap.put("category", "0");
                Analytics.logEvent("playlist_add_success", albumMap);
            }
        });
    }
}
