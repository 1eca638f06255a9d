/*
 * Adapts the shared library bindings to a list of cloud media items held as VideoBean entries.
 * showPlaylistDialog opens a list dialog over the current data, titled with a count-based string.
 * showMusicOptions opens the media menu for one item. setEditMode pushes the edit flag to every
 * item view model and swaps the header background.
 */
package com.jalvavo.music.viewmodels.library;

import android.content.Context;

import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.MusicActionListener;
import com.jalvavo.music.viewmodels.library.libraryBean.VideoBean;
import com.music.free.online.infinity.R;

public class LibraryPlaylistViewModel extends LibraryBindings {
    public LibraryPlaylistViewModel(Context context, BaseFragment fragment) {
        super(context, fragment);
    }

    @Override
    public void showPlaylistDialog() {
        // The list size both picks the plural form and fills the count, so 1 item gives the
        // singular title and 5 give the plural with 5.
        DialogManager.getInstance().showCloudMediaListDialog(context, getDataList(), headerInfo.get(), context.getResources().getQuantityString(R.plurals.library_play_list_title, getDataList().size(), getDataList().size()), this);
    }

    @Override
    public void showMusicOptions(VideoBean videoBean){
        // Passing this as a MusicActionListener requires the class hierarchy to implement that
        // interface; otherwise the cast throws ClassCastException.
        DialogManager.getInstance().showMediaMenu(context,videoBean.getMedia(), videoBean.getMedia().Title, (MusicActionListener) this);
    }

    @Override
    public void setEditMode(boolean editMode) {
        // Each item view model gets the flag so every row switches mode together.
        for (int i = 0; i < itemViewModels.size(); i++) {
            itemViewModels.get(i).editMode.set(editMode);
        }
        inEditMode.set(editMode);
        // Select-all is cleared both when entering and when leaving edit mode.
        allSelected.set(false);
        // The no-click background marks the header as inactive while editing.
        if (editMode)
            binding.headerLayout.setBackgroundResource(R.drawable.play_list_music_type_back_noclick);
        else
            binding.headerLayout.setBackgroundResource(R.drawable.play_list_music_type_back);
    }
}
