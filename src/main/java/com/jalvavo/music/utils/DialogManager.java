package com.jalvavo.music.utils;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvavo.music.adapters.listeners.PlaylistAddCallback;
import com.jalvavo.music.databinding.RatingBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.utils.listeners.FloatingWindowListener;
import com.jalvavo.music.viewmodels.RatingViewModel;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.callbacks.DataCallbacks;

/**
 * Shows the app's dialogs (their views come from DialogHelper), one at a time: a new dialog
 * replaces the one showing.
 *
 * <p>The song menus pass their rows to DialogHelper's option builders by position: add to
 * playlist, add to queue, share, cancel, delete, delete from device, edit.
 */
public class DialogManager {

    private static DialogManager instance;
    private Dialog dialog;
    /** The screen dialogs are shown on when a caller only has a non-activity context. */
    private Activity host;
    /** Lets go of the host screen once it is destroyed. */
    private final Application.ActivityLifecycleCallbacks hostWatcher = new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
        @Override public void onActivityStarted(Activity activity) { }
        @Override public void onActivityResumed(Activity activity) { }
        @Override public void onActivityPaused(Activity activity) { }
        @Override public void onActivityStopped(Activity activity) { }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        @Override public void onActivityDestroyed(Activity activity) {
            if (activity == host) {
                host = null;
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
            }
        }
    };

    public static synchronized DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    public static void hideSoftInput(Activity activity) {
        // No activity once the host screen is gone and the caller had none.
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public void init(Context context) {
        if (context instanceof Activity) {
            if (host == null) {
                ((Activity) context).getApplication().registerActivityLifecycleCallbacks(hostWatcher);
            }
            host = (Activity) context;
        }
    }

    /** Shows the view in a dialog, replacing any dialog that is showing, and returns the dialog. */
    public Dialog showDialog(Context context, View content) {
        dismiss();
        dialog = new Dialog(context instanceof Activity || host == null ? context : host, R.style.dialog);
        dialog.setContentView(content);
        dialog.show();
        return dialog;
    }

    /** Takes a dialog shown elsewhere (a BaseDialog) as the one dismiss() closes, replacing any that is showing. */
    public void hold(Dialog shown) {
        dismiss();
        dialog = shown;
    }

    public void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    /** The star rating prompt; RatingViewModel closes it once a star is tapped. */
    public void showRateDialog(Context context) {
        RatingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_stars_layout, null, false);
        new RatingViewModel(context, binding);
        showDialog(context, binding.getRoot());
    }

    // ---- confirmations

    public void showConfirmDialog(Context context, String title, String cancel, String confirm, View.OnClickListener onConfirm) {
        showDialog(context, DialogHelper.buildSureDialog(context, title, cancel, confirm, onConfirm));
    }

    public Dialog showDialog(Context context, String title, String content, String explain, String cancel, String confirm,
                             FloatingWindowListener listener) {
        return showDialog(context, DialogHelper.buildFloatingWindowDialog(context, title, content, explain, cancel, confirm, listener));
    }

    /** The points an exchange took from the account. */
    public void showExchangeDialog(Context context, String points) {
        showDialog(context, DialogHelper.buildPointDeleteDialog(context, points));
    }

    // ---- adding to playlists

    public void showAddToPlaylistDialog(Context context, List<DbMusic> musics, PlaylistAddCallback callback) {
        showDialog(context, DialogHelper.buildAddToPlaylistDialog(context, musics, callback));
    }

    public void showAddToPlaylistDialog(Context context, DbMusic music, PlaylistAddCallback callback) {
        showAddToPlaylistDialog(context, new ArrayList<>(Collections.singletonList(music)), callback);
    }

    public void showAddToPlaylistDialog(BaseFragment fragment, List<DbMusic> musics, PlaylistAddCallback callback) {
        showDialog(fragment.getActivity(), DialogHelper.buildAddToPlaylistDialogForFragment(fragment, musics, callback));
    }

    public void showAddCloudToPlaylistDialog(Context context, List<CloudMedia> medias, PlaylistAddCallback callback) {
        showDialog(context, DialogHelper.buildAddVideoListDialog(context, medias, callback));
    }

    public void showAddCloudToPlaylistDialog(Context context, CloudMedia media, PlaylistAddCallback callback) {
        showAddCloudToPlaylistDialog(context, new ArrayList<>(Collections.singletonList(media)), callback);
    }

    public void showAddCloudToPlaylistDialog(BaseFragment fragment, List<CloudMedia> medias, PlaylistAddCallback callback) {
        showDialog(fragment.getActivity(), DialogHelper.buildAddVideoListDialogForFragment(fragment, medias, callback));
    }

    // ---- naming playlists

    public void showCreateDialog(BaseFragment fragment, String cancel, String create) {
        showDialog(fragment.getActivity(), DialogHelper.buildCreatePlaylistDialog(fragment.getActivity(), fragment, cancel, create, false));
    }

    /** A new playlist holding the songs. */
    public void showCreatePlaylistDialog(Context context, List<DbMusic> musics, String cancel, String create,
                                         DataCallbacks.ResultCallback<DbPlaylist> callback) {
        showDialog(context, DialogHelper.buildAddMusicToPlaylistDialog(activity(context), context, musics, cancel, create, callback));
    }

    /** A new video playlist holding the videos. */
    public void showCreateVideoPlaylistDialog(Context context, List<CloudMedia> medias, String cancel, String create,
                                              DataCallbacks.ResultCallback<DbPlaylist> callback) {
        showDialog(context, DialogHelper.buildAddCloudToPlaylistDialog(activity(context), context, medias, cancel, create, callback));
    }

    /** The name dialog, its button renaming the playlist instead of making a new one. */
    public void showRenameDialog(Context context, String title, String cancel, String rename, int playlistId,
                                 DataCallbacks.ResultCallback<DbPlaylist> callback) {
        View view = DialogHelper.buildNamePlaylistDialog(activity(context), context, title, cancel, rename, DbPlaylist.TYPE_MUSIC, callback);
        EditText name = view.findViewById(R.id.name_edit);
        view.findViewById(R.id.dialog_create).setOnClickListener(v -> {
            if (TextUtils.isEmpty(name.getText())) {
                Toast.makeText(context, R.string.library_create_dialog_empty, Toast.LENGTH_SHORT).show();
            } else {
                MusicDataSource.getInstance(context).renamePlaylist(playlistId, name.getText().toString(), callback);
            }
        });
        showDialog(context, view);
    }

    // ---- menus

    /**
     * The menu of one song of the Songs page or an album's, artist's, genre's or auto playlist's page
     * (SongListViewModel): add to a playlist or the queue, delete from the device.
     */
    public void showMusicMenu(Context context, DbMusic music, String title, String artist, MusicActionListener listener) {
        List<DbMusic> musics = new ArrayList<>(Collections.singletonList(music));
        showDialog(context, DialogHelper.buildMusicPlaylistOptionsDialog(context, musics, title, artist, listener,
                true, true, false, false, false, true, false));
    }

    /** The menu of one song of an own playlist's page: add to a playlist, delete from the device. */
    public void showPlaylistMusicMenu(Context context, DbMusic music, String title, String artist, MusicActionListener listener) {
        List<DbMusic> musics = new ArrayList<>(Collections.singletonList(music));
        showDialog(context, DialogHelper.buildMusicPlaylistOptionsDialog(context, musics, title, artist, listener,
                true, false, false, false, false, true, false));
    }

    /** The menu of one favourite song: add to a playlist (its view model's deleteMusic takes it out of the favourites). */
    public void showFavoriteMusicMenu(Context context, DbMusic music, String title, String artist, MusicActionListener listener) {
        List<DbMusic> musics = new ArrayList<>(Collections.singletonList(music));
        showDialog(context, DialogHelper.buildMusicPlaylistOptionsDialog(context, musics, title, artist, listener,
                true, false, false, false, false, false, false));
    }

    /** The menu of one search result's song: add to a playlist, share (SearchViewModel shares online songs only). */
    public void showSearchMusicMenu(Context context, DbMusic music, String title, String artist, MusicActionListener listener) {
        List<DbMusic> musics = new ArrayList<>(Collections.singletonList(music));
        showDialog(context, DialogHelper.buildMusicPlaylistOptionsDialog(context, musics, title, artist, listener,
                true, false, music.isOnline() && AppPreferences.getInstance(context).isFacebookShareEnabled(), false, false, false, false));
    }

    /** The menu of an own playlist's page: add its songs to a playlist, delete them from the device, edit, delete the playlist. */
    public void showMusicListMenu(Context context, List<DbMusic> musics, String title, String subtitle, MusicActionListener listener) {
        showDialog(context, DialogHelper.buildMusicPlaylistOptionsDialog(context, musics, title, subtitle, listener,
                true, false, false, false, true, true, true));
    }

    /**
     * The menu of the favourite songs' page: add its songs to a playlist, edit (its view model's deleteMusic takes
     * songs out of the list, not off the device).
     */
    public void showPlaylistMenu(Context context, List<DbMusic> musics, String title, String subtitle, MusicActionListener listener) {
        showDialog(context, DialogHelper.buildMusicPlaylistOptionsDialog(context, musics, title, subtitle, listener,
                true, false, false, false, false, false, true));
    }

    /**
     * The menu of an album's, artist's, genre's or auto playlist's songs: add to a playlist or the queue (the page's
     * SongListViewModel deletes one song from the device, not a list).
     */
    public void showMoreDialog(Context context, List<DbMusic> musics, String title, String subtitle, MusicActionListener listener) {
        showDialog(context, DialogHelper.buildMusicPlaylistOptionsDialog(context, musics, title, subtitle, listener,
                true, true, false, false, false, false, false));
    }

    /** The menu of a folder: add its songs to a playlist, delete them from the device (the listener's onDelete). */
    public void showFolderMenu(Context context, List<DbMusic> musics, String title, String subtitle, MusicActionListener listener) {
        View view = DialogHelper.buildFolderPlaylistDialog(context, musics, title, subtitle, listener, true, false, false, false, true, false, false);
        ((TextView) view.findViewById(R.id.delete_layout)).setText(R.string.dialog_edit_delete_music);
        showDialog(context, view);
    }

    /** The menu of a search result's songs: add to a playlist, share. */
    public void showMusicListDialog(Context context, List<DbMusic> musics, String title, String subtitle, MusicActionListener listener) {
        showDialog(context, DialogHelper.buildMusicPlaylistOptionsDialog(context, musics, title, subtitle, listener,
                true, false, AppPreferences.getInstance(context).isFacebookShareEnabled(), false, false, false, false));
    }

    /** The menu of one online video (a search result's, a video list's row): add to a playlist, cancel. */
    public void showMediaMenu(Context context, CloudMedia media, String title, MusicActionListener listener) {
        showDialog(context, DialogHelper.buildCloudPlaylistOptionsDialog(context, new ArrayList<>(Collections.singletonList(media)), title, null, listener,
                true, false, false, true, false, false, false));
    }

    /** The menu of a video of an online list (the video screen's, a topic's): share (the listener's onShare), cancel. */
    public void showOnlineMediaMenu(Context context, CloudMedia media, String title, ItemCallback<CloudMedia> listener) {
        showDialog(context, DialogHelper.buildCloudPlaylistCompactDialog(context, new ArrayList<>(Collections.singletonList(media)), title, null, listener));
    }

    public void showCloudMediaListDialog(Context context, List<CloudMedia> medias, String title, String subtitle,
                                         MusicActionListener listener) {
        showDialog(context, DialogHelper.buildCloudPlaylistDialog(context, medias, title, subtitle, listener));
    }

    /** The menu of the playing video: add to a playlist, share, sleep timer, floating window. */
    public void showPlayMenu(Context context, CloudMedia media, PlayEditCallback callback) {
        showDialog(context, DialogHelper.buildPlayEditDialog(context, media, callback, true, true, true));
    }

    /** Asks what to do with the selected songs: delete them from the device or remove them from the playlist. */
    public void showDeleteMusicDialog(Context context, List<DbMusic> musics, String title, String subtitle, MusicActionListener listener) {
        showDialog(context, DialogHelper.buildMusicPlaylistSubtitleOptionsDialog(context, musics, title, subtitle, null, listener,
                false, false, false, false, false, true, false, true));
    }

    /** Asks what to do with the selected videos: remove them from the list (a row only the eight-flag builders show). */
    public void showDeleteVideoDialog(Context context, List<CloudMedia> medias, String title, String subtitle, MusicActionListener listener) {
        showDialog(context, DialogHelper.buildMusicPlaylistSubtitleOptionsDialog(context, (List) medias, title, subtitle, null, listener,
                false, false, false, false, false, false, false, true));
    }

    private Activity activity(Context context) {
        return context instanceof Activity ? (Activity) context : host;
    }
}
