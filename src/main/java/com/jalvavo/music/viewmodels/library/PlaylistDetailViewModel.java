/*
 * Specializes the shared music-list view model for one playlist's detail page: its play menu,
 * per-track menu, track removal and edit mode. Row 0 of items is treated as a header bean, built
 * by newHeaderBean. The removal and edit-mode methods update that header's count and selection
 * together with the track rows.
 */
package com.jalvavo.music.viewmodels.library;

import android.content.Context;

import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.viewmodels.library.libraryBean.MusicListBean;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.callbacks.DataCallbacks;

public class PlaylistDetailViewModel extends LibraryMusicListViewModel {

    public PlaylistDetailViewModel(Context context, BaseFragment fragment) {
        super(context,fragment);
    }

    @Override
    public void showPlayDialog() {
        // The subtitle is a plural of the playable count; with 5 playable tracks, the quantity and
        // the format argument are both 5.
        DialogManager.getInstance().showPlaylistMenu(context, getPlayableMusics(), title.get(),
                context.getResources().getQuantityString(R.plurals.library_play_list_title, getPlayableMusics().size(), getPlayableMusics().size()), this);
    }

    @Override
    public void showMusicOptions(MusicListBean item) {
        DialogManager.getInstance().showFavoriteMusicMenu(context, item.getMusic(), item.getMusic().title, item.getMusic().artist, this);
    }

    public void onMusicRemoved(List<DbMusic> musics) {
        deleteMusic(musics);
    }

    public void deleteMusic(final List<DbMusic> musics) {
        // Only the ids go to the data source; the matching beans are found again in the callback.
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < musics.size(); i++) {
            ids.add(musics.get(i).id);
        }
        MusicDataSource.getInstance(context).removeMusicsFromPlaylist(ids, playlistId, new DataCallbacks.ResultCallback<Integer>() {
            @Override
            public void onResult(Integer result) {
                // The header count drops by the number of tracks passed in; for example, 10
                // becomes 7 when three are removed.
                items.get(0).count -= musics.size();
                items.removeAll(findMatchingBeans(musics));
                adapter.notifyDataSetChanged();
                updateHeaderState();
            }
        });
    }

    @Override
    public void setEditMode(boolean isEditMode) {
        // Every row, header included, switches edit mode, but only the header's selection is
        // cleared.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).editMode.set(isEditMode);
            if (i == 0) {
                items.get(i).isSelected.set(false);
            }
        }
        editMode.set(isEditMode);
        allSelected = false;
        // In edit mode the play-type bar gets its non-clickable background.
        if (isEditMode) {
            binding.playTypeLayout.setBackgroundResource(R.drawable.play_list_music_type_back_noclick);
        } else {
            binding.playTypeLayout.setBackgroundResource(R.drawable.play_list_music_type_back);
        }
    }

    @Override
    public MusicListBean newHeaderBean() {
        MusicListBean item = new MusicListBean(1);
        item.isSelected.set(false);
        return item;
    }
}
