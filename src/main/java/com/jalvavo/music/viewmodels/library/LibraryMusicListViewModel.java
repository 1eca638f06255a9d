/*
 * Specializes the generic playlist view model for DbMusic songs. playAll and shuffleAll hand the
 * given songs to the MusicPlayer instance. After songs are added to a playlist, it logs the
 * result, opens a MusicListFragment for this view model's playlist and shows a toast with its
 * name. toggleEditMode switches the toolbar between the normal layout and the multi-select layout.
 * Several handlers ignore their list argument and call parent methods that work on the current
 * selection or playlist.
 */
package com.jalvavo.music.viewmodels.library;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.jalvavo.music.fragments.lib.MusicListFragment;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.adapters.listeners.PlaylistAddCallback;
import com.jalvavo.music.player.MusicPlayer;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.ViewUtils;
import com.music.free.online.infinity.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.datasource.bean.DbMusic;
import music.fragment_core.CoreFragment;

public class LibraryMusicListViewModel extends LibraryPlaylistViewModel2<DbMusic>{

    public LibraryMusicListViewModel(Context context, BaseFragment fragment) {
        super(context, fragment);
    }

    public void playAll(List<DbMusic> musics) {
        // Plays the whole list in order, passing null as the second argument.
        MusicPlayer.getInstance(context).play(musics,null);
    }

    public void shuffleAll(List<DbMusic> musics) {
        // Logs type 0 for this shuffle source before playback starts.
        Analytics.logEvent("library_shuffle_click", "type", 0);
        MusicPlayer.getInstance(context).shufflePlay(musics);
    }

    @Override
    public void onAddToPlaylist(final List<DbMusic> musics) {
        DialogManager.getInstance().showAddToPlaylistDialog(fragment,musics, new PlaylistAddCallback(){
            @Override
            public void onAdded(Integer id) {

                Map<String, String> params = new HashMap<>();
                // Type is "1" for more than one song and "0" for a single one; adding 3 songs logs
                // "1".
                params.put("type", musics.size()>1 ?"1":"0");
                params.put("category",""+ AppUtils.getCategory(musics));
                Analytics.logEvent("playlist_add_success", params);

                // Opens the list for getPlaylistId(), the playlist held by the parent view model.
                MusicListFragment musicListFragment = MusicListFragment.newInstance(getPlaylistId(), "music");

                fragment.start((CoreFragment) musicListFragment);

                // The toast appears only when the parent has a playlist name.
                if(getPlaylistName()!=null) Toast.makeText(context, context.getString(R.string.dialog_add_to_playlist_toast, getPlaylistName()), Toast.LENGTH_SHORT).show();

            }
        });

    }

    @Override
    public void toggleEditMode(List<DbMusic> o) {
        // The mode is flipped first, so isEditMode below reads the new state.
        setEditMode(!isEditMode());

        /*在多选状态进行相关显示*/
        if(isEditMode()){
            // INVISIBLE keeps the back icon's space so the title does not shift, while more and
            // sure swap places.
            binding.toolbar.getBackIconView().setVisibility(View.INVISIBLE);
            binding.toolbar.getTitleRightWrapper().findViewById(R.id.more).setVisibility(View.GONE);
            binding.toolbar.getTitleRightWrapper().findViewById(R.id.sure).setVisibility(View.VISIBLE);

            ViewUtils.hideView(binding.playTypeLayout);
        }else{
            binding.toolbar.getBackIconView().setVisibility(View.VISIBLE);
            binding.toolbar.getTitleRightWrapper().findViewById(R.id.more).setVisibility(View.VISIBLE);
            binding.toolbar.getTitleRightWrapper().findViewById(R.id.sure).setVisibility(View.GONE);

            ViewUtils.showView(binding.playTypeLayout);
        }

        // Rebinds every row so each item redraws in the new mode.
        adapter.notifyDataSetChanged();
    }

    public void onMoreClick(List<DbMusic> o) {
        showPlayDialog();
    }

    public void deleteMusic(List<DbMusic> o) {
        confirmDeleteMusic(o);
    }

    @Override
    public void onRemove(List<DbMusic> o) {
        removeMusics(o);
    }

    /**
     * Ignores the song list and asks to delete the fragment's whole playlist.
     */
    @Override
    public void onDelete(List<DbMusic> o) {
        confirmDeletePlaylist(fragment);
    }

    /**
     * Only selects all; it never clears the selection.
     */
    public void onSelectAllClick(List<DbMusic> o) {
        setAllSelected(true);
    }
}
