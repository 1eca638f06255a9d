/*
 * Drives a menu dialog of actions over a list of items of type T, such as cloud media or local
 * tracks. The caller chooses which rows show through a setVisibilityFlags overload and supplies
 * the items with bindItems or setItems. A tap on a row closes the dialog and calls the matching
 * MusicActionListener method with those items. bindItems also loads the cover image, choosing its
 * source from the type of the first item.
 */
package com.jalvavo.music.viewmodels.library;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.databinding.ItemMusicBinding;
import com.jalvavo.music.utils.ActionCallback;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.ItemCallback;
import com.jalvavo.music.utils.MusicActionListener;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.music.free.online.infinity.R;

import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.utils.glide.AudioCoverSource;

public class MusicMenuViewModel<T> extends BaseViewModel {

    public String title;
    public int type;
    /**
     * Each visibility field holds View.VISIBLE or View.GONE. Until setVisibilityFlags runs they
     * are 0, which equals View.VISIBLE.
     */
    public int addPlaylistVisibility;
    public int addQueueVisibility;
    public int shareVisibility;
    public int cancelVisibility;
    public int deleteVisibility;
    public int deleteMusicVisibility;
    public int editVisibility;
    public String subtitle;
    private MusicActionListener<T> callback;
    /**
     * Read from a string resource when the object is built; the constructor that takes dialogTitle
     * replaces it.
     */
    public String dialogTitle = AppHelperKt.getString2(R.string.dialog_edit_remove_music);
    public int playNextVisibility;
    public int removeVisibility;

    /**
     * The items every menu action receives; null until bindItems or setItems is called.
     */
    private List<T> items;

    public MusicMenuViewModel(Context context, int type, String title, String subtitle, MusicActionListener callback){
        super(context);
        this.title = title;
        this.type = type;
        this.subtitle = subtitle;
        this.callback = callback;
    }

    public MusicMenuViewModel(Context context, int type, String title, String subtitle, String dialogTitle, MusicActionListener callback){
        super(context);
        this.title = title;
        this.type = type;
        this.subtitle = subtitle;
        this.dialogTitle = dialogTitle;
        this.callback = callback;
    }

    public void onMenuClick(View view){
        // Closing first means the chosen callback runs with this menu already dismissed.
        DialogManager.getInstance().dismiss();
        // The clicked row's view id selects the action; any other id does nothing beyond closing
        // the dialog.
        switch (view.getId()){
            case R.id.add_playlist_layout:
                callback.onAddToPlaylist(items);
                break;
            case R.id.add_queue_layout:
                callback.onAddToQueue(items);
                break;
            case R.id.share_music_layout:
                // Share and cancel exist only on the ItemCallback and ActionCallback subtypes, so
                // these rows do nothing for a plain MusicActionListener.
                if (callback instanceof ItemCallback){
                    ((ItemCallback<T>)callback).onShare(items);
                }
                break;
            case R.id.cancel_layout:
                if (callback instanceof ActionCallback){
                    ((ActionCallback<T>)callback).cancel(items);
                }
                break;
            case R.id.delete_layout:
                callback.onDelete(items);
                break;
            case R.id.delete_music_layout:
                callback.deleteMusic(items);
                break;
            case R.id.edit_layout:
                callback.toggleEditMode(items);
                break;
            case R.id.play_next_layout:
                callback.onPlayNext(items);
                break;
            case R.id.remove_layout:
                callback.onRemove(items);
                break;
        }
    }

    public void bindItems(List<T> items, ItemMusicBinding binding){
        // Stored even when null or empty, so later actions receive exactly what was bound here.
        this.items = items;
        if (items != null && !items.isEmpty()) {
            // Only the first item decides the cover source, so a mixed list is treated as the type
            // of its first element.
            if (items.get(0) instanceof CloudMedia) {
                // Cloud items load the first item's thumbnail URL and show the default playlist
                // icon while loading or on failure.
                Glide.with(context)
                        .load(((CloudMedia) items.get(0)).Thumbnails.getUrl())
                        .placeholder(R.drawable.icon_play_list_default)
                        .error(R.drawable.icon_play_list_default)
                        .into(binding.cover);
            } else if (items.get(0) instanceof DbMusic) {
                // Local tracks pass the whole list to AudioCoverSource; the raw List cast is
                // needed because T is not known to be DbMusic.
                Glide.with(context).load(AudioCoverSource.forMusicList(context, (List) items))
                        .placeholder(R.drawable.icon_play_list_default)
                        .error(R.drawable.icon_play_list_default)
                        .into(binding.cover);
            }
        } else {
            // A null or empty list shows the default icon; a first item of any other type leaves
            // the cover as it was.
            Glide.with(context).load(Integer.valueOf(R.drawable.icon_play_list_default)).into(binding.cover);
        }
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    /**
     * In this seven-flag form, the play-next and remove rows are always hidden.
     */
    public void setVisibilityFlags(boolean addPlaylistVisibility, boolean addQueueVisibility, boolean shareVisibility,
                                   boolean cancelVisibility, boolean deleteVisibility, boolean deleteMusicVisibility, boolean editVisibility){
        this.addPlaylistVisibility = addPlaylistVisibility ? View.VISIBLE : View.GONE;
        this.addQueueVisibility = addQueueVisibility ? View.VISIBLE : View.GONE;
        this.shareVisibility = shareVisibility ? View.VISIBLE : View.GONE;
        this.cancelVisibility = cancelVisibility ? View.VISIBLE : View.GONE;
        this.deleteVisibility = deleteVisibility ? View.VISIBLE : View.GONE;
        this.deleteMusicVisibility = deleteMusicVisibility ? View.VISIBLE : View.GONE;
        this.editVisibility = editVisibility ? View.VISIBLE : View.GONE;
        playNextVisibility = View.GONE;
        removeVisibility = View.GONE;
    }

    /**
     * This eight-flag form also controls the remove row; play next stays hidden here too, so
     * neither overload makes it visible.
     */
    public void setVisibilityFlags(boolean addPlaylistVisibility, boolean addQueueVisibility, boolean shareVisibility,
                                   boolean cancelVisibility, boolean deleteVisibility, boolean deleteMusicVisibility, boolean editVisibility, boolean removeVisibility){
        this.addPlaylistVisibility = addPlaylistVisibility ? View.VISIBLE : View.GONE;
        this.addQueueVisibility = addQueueVisibility ? View.VISIBLE : View.GONE;
        this.shareVisibility = shareVisibility ? View.VISIBLE : View.GONE;
        this.cancelVisibility = cancelVisibility ? View.VISIBLE : View.GONE;
        this.deleteVisibility = deleteVisibility ? View.VISIBLE : View.GONE;
        this.deleteMusicVisibility = deleteMusicVisibility ? View.VISIBLE : View.GONE;
        this.editVisibility = editVisibility ? View.VISIBLE : View.GONE;
        playNextVisibility = View.GONE;
        this.removeVisibility = removeVisibility ? View.VISIBLE : View.GONE;
    }
}
