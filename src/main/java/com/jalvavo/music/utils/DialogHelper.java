/*
 * Builds the content views for the app's dialogs (song and playlist action menus, playlist
 * pickers, name-entry forms and confirmations) and returns each root View for the caller to place
 * in a dialog. Most public builders are thin wrappers that fix a row of visibility flags and
 * delegate to a few general builders. Those builders inflate dialog_playlist_edit, give the items
 * and a listener to MusicMenuViewModel, and attach it to the binding. The picker builders load
 * playlists through a library view model. When a playlist is clicked, they write to
 * MusicDataSource and close the dialog through DialogManager. The name-entry builders share one
 * layout, a 200 ms timer that raises the keyboard, an Enter handler that hides it, and an
 * empty-name check before a playlist is created.
 */
package com.jalvavo.music.utils;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvavo.music.adapters.listeners.PlaylistAddCallback;
import com.jalvavo.music.databinding.AddToPlaylistBinding;
import com.jalvavo.music.databinding.AddVideoListBinding;
import com.jalvavo.music.databinding.BaseStepsBinding;
import com.jalvavo.music.databinding.ItemMusicBinding;
import com.jalvavo.music.databinding.PlayEditBinding;
import com.jalvavo.music.fragments.LibraryFragment;
import com.jalvavo.music.fragments.lib.MusicListFragment;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.utils.listeners.FloatingWindowListener;
import com.jalvavo.music.viewmodels.VerifyCodeViewModel;
import com.jalvavo.music.viewmodels.library.CloudLibraryViewModel;
import com.jalvavo.music.viewmodels.library.LibraryMenuViewModel;
import com.jalvavo.music.viewmodels.library.LocalLibraryViewModel;
import com.jalvavo.music.viewmodels.library.MusicMenuViewModel;
import com.jalvavo.music.viewmodels.library.libraryBean.PlaylistItemBean;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.bean.DbPlaylist;
import music.commonlibrary.datasource.callbacks.DataCallbacks;

/**
 * Holds only static builders and no fields. Each call inflates fresh views and creates its own
 * view model or closures, so no state carries over from one dialog to the next.
 */
public class DialogHelper {

    /**
     * Full local-song menu. The flag row true, true, true, true, true, false, false shows play,
     * add, download, share and menu, and hides edit and preview, following the parameter order of
     * buildMusicPlaylistOptionsDialog.
     */
    public static View buildMusicPlaylistDialog(Context context, List<DbMusic> musics, String title, String artistName, MusicActionListener
            actionListener) {

        return buildMusicPlaylistOptionsDialog(context, musics, title, artistName, actionListener, true, true, true, true, true, false, false);
    }

    /**
     * Cloud-media menu. Play and add are off because the first two flags are false. Download,
     * share and menu are on, and edit and preview are off.
     */
    public static View buildCloudPlaylistDialog(Context context, List<CloudMedia> musics, String title, String artistName,
                                                MusicActionListener actionListener) {

        return buildCloudPlaylistOptionsDialog(context, musics, title, artistName, actionListener, false, false, true, true, true, false, false);
    }

    /**
     * Differs from buildCloudPlaylistDialog only in the fifth flag (menu), which is false here.
     * Download and share are the only actions left shown.
     */
    public static View buildCloudPlaylistCompactDialog(Context context, List<CloudMedia> musics, String title, String artistName,
                                                       MusicActionListener actionListener) {

        return buildCloudPlaylistOptionsDialog(context, musics, title, artistName, actionListener, false, false, true, true, false, false, false);
    }

    /**
     * Only the fourth flag (share) is true, so every other action in the row is hidden.
     */
    public static View buildMusicPlaylistSimpleDialog(Context context, List<DbMusic> musics, String title, String artistName,
                                                      MusicActionListener actionListener) {

        return buildMusicPlaylistOptionsDialog(context, musics, title, artistName, actionListener, false, false, false, true, false, false, false);
    }

    /**
     * Only the last two flags, edit and preview, are true; play, add, download, share and menu are
     * hidden.
     */
    public static View buildMusicPlaylistMenuDialog(Context context, List<DbMusic> musics, String title, String artistName,
                                                    MusicActionListener actionListener) {

        return buildMusicPlaylistOptionsDialog(context, musics, title, artistName, actionListener, false, false, false, false, false, true, true);
    }

    /**
     * Only the edit flag is true. Preview stays hidden, unlike in buildMusicPlaylistMenuDialog,
     * which shows both.
     */
    public static View buildCloudPlaylistMenuDialog(Context context, List<CloudMedia> musics, String title, String artistName,
                                                    MusicActionListener actionListener) {

        return buildCloudPlaylistOptionsDialog(context, musics, title, artistName, actionListener, false, false, false, false, false, true, false);
    }

    /**
     * Wraps the single song in a new one-element list because the general builder takes a list.
     * Play, add and preview are shown.
     */
    public static View buildSingleMusicPlaylistDialog(Context context, DbMusic music, String title, String artistName, MusicActionListener
            actionListener) {

        List<DbMusic> musics = new ArrayList<>();
        musics.add(music);

        return buildMusicPlaylistOptionsDialog(context, musics, title, artistName, actionListener, true, true, false, false, false, false, true);
    }

    /**
     * Uses the same flag row as buildSingleMusicPlaylistDialog but goes through
     * buildFolderPlaylistDialog, which puts the folder icon in place of the playlist icon.
     */
    public static View buildMusicFolderDialog(Context context, List<DbMusic> musics, String title, String artistName, MusicActionListener
            actionListener) {

        return buildFolderPlaylistDialog(context, musics, title, artistName, actionListener, true, true, false, false, false, false, true);
    }

    /**
     * Shows play, add, download, edit and preview; share and menu are hidden.
     */
    public static View buildMusicPlaylistLockedDialog(Context context, List<DbMusic> musics, String title, String artistName,
                                                      MusicActionListener actionListener) {

        return buildMusicPlaylistOptionsDialog(context, musics, title, artistName, actionListener, true, true, true, false, false, true, true);
    }

    /**
     * Sends a null subtitle to the selectable cloud builder, so the title gets two lines and the
     * subtitle row is removed. Only the download and preview flags are set here. The final
     * play-next flag is read from AppPreferences' Facebook-share setting each time a dialog is
     * built.
     */
    public static View buildCloudSelectionDialog(Context context, List<CloudMedia> musics, String title, ItemCallback itemCallback) {

        return buildCloudPlaylistSelectableDialog(context, musics, title, null, itemCallback, false, false, true, false, false, true, false, AppPreferences.getInstance(context)
                .isFacebookShareEnabled());
    }

    /**
     * Passes eight flags by position to buildMusicPlaylistSubtitleOptionsDialog, whose named order
     * is add, share, download, menu, edit, preview, delete, play next. With true, true, true,
     * false, false, true, false, true, that shows add, share, download, preview and play next.
     */
    public static View buildMusicPlaylistSubtitleDialog(Context context, List<DbMusic> musics, String title, String subtitle, String subtitle2,
                                                        MusicActionListener actionListener) {

        return buildMusicPlaylistSubtitleOptionsDialog(context, musics, title, subtitle, subtitle2, actionListener, true, true, true, false, false, true, false, true);
    }

    /**
     * An ActionCallback is passed where the target declares an ItemCallback, so ActionCallback
     * must be assignable to ItemCallback. The given subtitle goes into the second-subtitle slot
     * and the first slot is null, which triggers the two-line title. The last argument sets
     * isCloudPlaylist to true.
     */
    public static View buildCloudActionDialog(Context context, List<CloudMedia> musics, String title, String subtitle,
                                              ActionCallback actionCallback) {

        return buildCloudPlaylistSubtitleDialog(context, musics, title, null, subtitle, actionCallback, false, false, true, false, false, true, false, AppPreferences.getInstance(context)
                .isFacebookShareEnabled(), true);
    }

    /**
     * Same as buildCloudSelectionDialog except that the preview flag is false; the play-next flag
     * still comes from the Facebook-share preference.
     */
    public static View buildCloudSelectionDialogLite(Context context, List<CloudMedia> musics, String title, ItemCallback itemCallback) {

        return buildCloudPlaylistSelectableDialog(context, musics, title, null, itemCallback, false, false, true, false, false, false, false, AppPreferences.getInstance(context)
                .isFacebookShareEnabled());
    }

    /**
     * Only the edit flag is true, so the menu shows nothing but the edit action for these songs.
     */
    public static View buildMusicPlaylistPlainDialog(Context context, List<DbMusic> musics, String title, String artistName,
                                                     MusicActionListener actionListener) {

        return buildMusicPlaylistOptionsDialog(context, musics, title, artistName, actionListener, false, false, false, false, false, true, false);
    }

    /**
     * Cloud counterpart that shows download and edit and hides the other five actions.
     */
    public static View buildCloudPlaylistPlainDialog(Context context, List<CloudMedia> musics, String title, String artistName,
                                                     MusicActionListener actionListener) {

        return buildCloudPlaylistOptionsDialog(context, musics, title, artistName, actionListener, false, false, true, false, false, true, false);
    }

    /**
     * General builder used by most local-song wrappers. It inflates dialog_playlist_edit with a
     * null parent and attachToRoot false, so the view is returned unattached. It then builds
     * MusicMenuViewModel with the default playlist icon, lets the view model bind the songs into
     * the binding, and applies the seven flags. The view model is set on the binding only after
     * the items and flags are in place.
     */
    public static View buildMusicPlaylistOptionsDialog(Context context, List<DbMusic> musics, String title, String artistName,
                                                       MusicActionListener actionListener, boolean playVisible, boolean addVisible,
                                                       boolean downloadVisible, boolean shareVisible, boolean menuVisible, boolean editVisible,
                                                       boolean previewVisible) {

        ItemMusicBinding dialog = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_playlist_edit, null, false);
        MusicMenuViewModel menuViewModel = new MusicMenuViewModel(context, R.drawable.icon_play_list_default, title, artistName, actionListener);
        menuViewModel.bindItems(musics, dialog);
        menuViewModel.setVisibilityFlags(playVisible, addVisible, downloadVisible, shareVisible, menuVisible, editVisible, previewVisible);

        dialog.setViewModel(menuViewModel);
        return dialog.getRoot();
    }

    /**
     * Uses the constructor that takes two subtitle lines, and the eight-argument flag overload.
     * Unlike the cloud subtitle builder it never collapses the subtitle row, even when the
     * subtitle is null.
     */
    public static View buildMusicPlaylistSubtitleOptionsDialog(Context context, List<DbMusic> musics, String title, String subtitle, String
            subtitle2,
                                                               MusicActionListener actionListener, boolean addVisible,
                                                               boolean shareVisible, boolean downloadVisible, boolean menuVisible, boolean
                                                                       editVisible, boolean
                                                                       previewVisible, boolean
                                                                       deleteVisible, boolean
                                                                       playNextVisible) {

        ItemMusicBinding dialog = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_playlist_edit, null, false);
        MusicMenuViewModel menuViewModel = new MusicMenuViewModel(context, R.drawable.icon_play_list_default, title, subtitle, subtitle2, actionListener);
        menuViewModel.bindItems(musics, dialog);
        menuViewModel.setVisibilityFlags(addVisible, shareVisible, downloadVisible, menuVisible, editVisible, previewVisible, deleteVisible, playNextVisible);

        dialog.setViewModel(menuViewModel);
        return dialog.getRoot();
    }

    /**
     * The seven-argument flag overload gets add through delete in this method's own parameter
     * order. Play next is written straight to the view model's playNextVisibility field. The view
     * model is given an ItemCallback rather than a MusicActionListener.
     */
    public static View buildMusicPlaylistSelectableDialog(Context context, List<DbMusic> musics, String title, String subtitle, ItemCallback
            itemCallback,
                                                          boolean addVisible, boolean shareVisible, boolean downloadVisible, boolean
                                                                  menuVisible, boolean editVisible, boolean previewVisible, boolean deleteVisible,
                                                          boolean playNextVisible) {

        ItemMusicBinding dialog = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_playlist_edit, null, false);
        MusicMenuViewModel menuViewModel = new MusicMenuViewModel(context, R.drawable.icon_play_list_default, title, subtitle, itemCallback);
        menuViewModel.bindItems(musics, dialog);
        menuViewModel.setVisibilityFlags(addVisible, shareVisible, downloadVisible, menuVisible, editVisible, previewVisible, deleteVisible);
        // GONE rather than INVISIBLE, so a hidden play-next row takes up no space in the layout.
        menuViewModel.playNextVisibility = playNextVisible ? View.VISIBLE : View.GONE;

        dialog.setViewModel(menuViewModel);
        return dialog.getRoot();
    }

    /**
     * Menu for a single cloud item, wrapped in a one-element list for the view model. The share
     * view's visibility is set on the binding directly from the Facebook-share preference. After
     * that, setLayoutVisibility receives the caller's three flags.
     */
    public static View buildPlayEditDialog(Context context, CloudMedia cloudMedia, PlayEditCallback callback, boolean addVisible, boolean shareVisible, boolean downloadVisible) {

        PlayEditBinding dialog = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_play_edit, null, false);

        dialog.shareView.setVisibility(AppPreferences.getInstance(context).isFacebookShareEnabled() ? View.VISIBLE : View.GONE);
        LibraryMenuViewModel menuViewModel = new LibraryMenuViewModel(context, callback);
        List<CloudMedia> list = new ArrayList<>();
        list.add(cloudMedia);
        menuViewModel.setItems(list);
        menuViewModel.setLayoutVisibility(addVisible, shareVisible, downloadVisible);

        dialog.setViewModel(menuViewModel);
        return dialog.getRoot();
    }

    /**
     * Differs from buildMusicPlaylistOptionsDialog in two ways. The icon view is set to the folder
     * drawable directly on the binding. The songs are passed with setItems instead of bindItems,
     * so the binding is not handed to the view model.
     */
    public static View buildFolderPlaylistDialog(Context context, List<DbMusic> musics, String title, String artistName, MusicActionListener
            actionListener, boolean playVisible, boolean addVisible, boolean downloadVisible, boolean shareVisible,
                                                 boolean menuVisible, boolean editVisible, boolean previewVisible) {

        ItemMusicBinding dialog = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_playlist_edit, null, false);
        dialog.iconView.setImageResource(R.drawable.ic_folder_left);

        MusicMenuViewModel menuViewModel = new MusicMenuViewModel(context, R.drawable.icon_play_list_default, title, artistName, actionListener);
        menuViewModel.setItems(musics);
        menuViewModel.setVisibilityFlags(playVisible, addVisible, downloadVisible, shareVisible, menuVisible, editVisible, previewVisible);

        dialog.setViewModel(menuViewModel);
        return dialog.getRoot();
    }

    /**
     * Cloud counterpart of buildMusicPlaylistOptionsDialog with the same flag order. It also
     * adjusts the header when no artist name is given.
     */
    public static View buildCloudPlaylistOptionsDialog(Context context, List<CloudMedia> musics, String title, String artistName,
                                                       MusicActionListener actionListener, boolean playVisible, boolean addVisible,
                                                       boolean downloadVisible, boolean shareVisible, boolean menuVisible, boolean editVisible,
                                                       boolean previewVisible) {

        ItemMusicBinding dialog = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_playlist_edit, null, false);
        MusicMenuViewModel menuViewModel = new MusicMenuViewModel(context, R.drawable.icon_play_list_default, title, artistName, actionListener);
        menuViewModel.bindItems(musics, dialog);
        menuViewModel.setVisibilityFlags(playVisible, addVisible, downloadVisible, shareVisible, menuVisible, editVisible, previewVisible);

        // Only a null artist name gives the title two lines and removes the subtitle row; an empty
        // string is not null and keeps the row. These view changes are made before setViewModel.
        if (artistName == null) {
            dialog.titleView.setLines(2);
            dialog.subtitleView.setVisibility(View.GONE);
        }

        dialog.setViewModel(menuViewModel);
        return dialog.getRoot();
    }

    /**
     * Cloud counterpart of buildMusicPlaylistSelectableDialog. It uses the same flag handling,
     * plus the header collapse when the subtitle is null.
     */
    public static View buildCloudPlaylistSelectableDialog(Context context, List<CloudMedia> musics, String title, String subtitle,
                                                          ItemCallback itemCallback,
                                                          boolean addVisible, boolean shareVisible, boolean downloadVisible, boolean
                                                                  menuVisible, boolean editVisible, boolean previewVisible, boolean deleteVisible,
                                                          boolean playNextVisible) {

        ItemMusicBinding dialog = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_playlist_edit, null, false);
        MusicMenuViewModel menuViewModel = new MusicMenuViewModel(context, R.drawable.icon_play_list_default, title, subtitle, itemCallback);
        menuViewModel.bindItems(musics, dialog);
        menuViewModel.setVisibilityFlags(addVisible, shareVisible, downloadVisible, menuVisible, editVisible, previewVisible, deleteVisible);
        menuViewModel.playNextVisibility = playNextVisible ? View.VISIBLE : View.GONE;

        // A null subtitle frees its row: the title may wrap to two lines and the subtitle view is
        // removed with GONE.
        if (subtitle == null) {
            dialog.titleView.setLines(2);
            dialog.subtitleView.setVisibility(View.GONE);
        }

        dialog.setViewModel(menuViewModel);
        return dialog.getRoot();
    }

    /**
     * The eighth slot of the flag overload receives isCloudPlaylist, not playNextVisible. Play
     * next is set on the field afterwards, as in the selectable builders.
     */
    public static View buildCloudPlaylistSubtitleDialog(Context context, List<CloudMedia> musics, String title, String subtitle, String
            subtitle2,
                                                        ItemCallback itemCallback, boolean addVisible, boolean shareVisible, boolean
                                                                downloadVisible, boolean menuVisible, boolean editVisible, boolean previewVisible,
                                                        boolean deleteVisible, boolean
                                                                playNextVisible, boolean isCloudPlaylist) {

        ItemMusicBinding dialog = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_playlist_edit, null, false);
        MusicMenuViewModel menuViewModel = new MusicMenuViewModel(context, R.drawable.icon_play_list_default, title, subtitle, subtitle2, itemCallback);
        menuViewModel.bindItems(musics, dialog);
        menuViewModel.setVisibilityFlags(addVisible, shareVisible, downloadVisible, menuVisible, editVisible, previewVisible, deleteVisible, isCloudPlaylist);
        menuViewModel.playNextVisibility = playNextVisible ? View.VISIBLE : View.GONE;

        // Only the first subtitle is checked; a non-null subtitle2 alone does not keep the
        // subtitle row.
        if (subtitle == null) {
            dialog.titleView.setLines(2);
            dialog.subtitleView.setVisibility(View.GONE);
        }

        dialog.setViewModel(menuViewModel);
        return dialog.getRoot();
    }

    /**
     * Playlist picker for local songs. The view model is given the songs and then loads the
     * playlists into the binding, together with a click listener that does the actual write.
     */
    public static View buildAddToPlaylistDialog(Context context, List<DbMusic> musics, PlaylistAddCallback callback) {
        AddToPlaylistBinding dialog = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_add2playlist, null, false);
        LocalLibraryViewModel libraryViewModel = new LocalLibraryViewModel(context);
        libraryViewModel.setLocalMusic(musics);
        libraryViewModel.loadPlaylists(dialog, new LibraryFragment.LibraryItemClickListener() {
            @Override
            public void onLibraryItemClick(View view, PlaylistItemBean item) {
                // Appends the songs to the picked playlist's in-memory song list. Nothing checks
                // for songs already in it, so adding the same song twice lists it twice.
                item.getPlaylist().getSongs().addAll(musics);
                // Collects only the ids for the data source. An empty song list still triggers the
                // call, with an empty id list.
                List<Integer> list = new ArrayList<Integer>();
                for (DbMusic music : musics) {
                    list.add(music.id);
                }
                // Id and name are stored on the callback before the data source call, so they are
                // already set on the callback when it receives the result of the write.
                callback.setPlaylistId(item.getPlaylist().id);
                callback.setPlaylistName(item.getPlaylist().name);
                MusicDataSource.getInstance(context).addMusicsToPlaylist(list, item.getPlaylist().id, callback);
                // Closes the dialog right after the write is started; it does not wait for the
                // callback.
                DialogManager.getInstance().dismiss();
            }
        });
        dialog.setViewModel(libraryViewModel);

        // This dismiss runs while the dialog is being built, before the view is returned, and is
        // separate from the one in the click handler. Callers can show the returned view only
        // after it has run.
        DialogManager.getInstance().dismiss();
        return dialog.getRoot();
    }

    public static View buildAddToPlaylistDialogForFragment(BaseFragment fragment, List<DbMusic> musics, PlaylistAddCallback callback) {
        // Same flow as buildAddToPlaylistDialog, but the context comes from fragment.getContext() and the
        // fragment is handed to the view model.
        AddToPlaylistBinding dialog = DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.dialog_add2playlist, null, false);
        LocalLibraryViewModel libraryViewModel = new LocalLibraryViewModel(fragment.getContext());
        libraryViewModel.setLocalMusic(musics);
        libraryViewModel.setListener(fragment);
        libraryViewModel.loadPlaylists(dialog, new LibraryFragment.LibraryItemClickListener() {
            @Override
            public void onLibraryItemClick(View view, PlaylistItemBean item) {
                // Same in-memory append as the context-based variant; duplicates are kept as they
                // are.
                item.getPlaylist().getSongs().addAll(musics);

                List<Integer> list = new ArrayList<>();
                for (DbMusic music : musics) {
                    list.add(music.id);
                }
                callback.setPlaylistId(item.getPlaylist().id);
                callback.setPlaylistName(item.getPlaylist().name);
                // fragment.getContext() is read when the row is clicked, not when the dialog is
                // built. If the fragment is detached by then, Android returns null here.
                MusicDataSource.getInstance(fragment.getContext()).addMusicsToPlaylist(list, item.getPlaylist().id, callback);
                DialogManager.getInstance().dismiss();

            }
        });
        dialog.setViewModel(libraryViewModel);
        DialogManager.getInstance().dismiss();
        return dialog.getRoot();
    }

    /**
     * Picker for cloud media. Nothing is added to an in-memory song list; the whole media list and
     * the picked playlist id go to addCloudMediaToPlaylist.
     */
    public static View buildAddVideoListDialog(Context context, List<CloudMedia> mediaList, PlaylistAddCallback callback) {
        AddVideoListBinding dialog = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_add_video_list, null, false);
        CloudLibraryViewModel libraryViewModel = new CloudLibraryViewModel(context);
        libraryViewModel.setCloudMusic(mediaList);
        libraryViewModel.loadPlaylists(dialog, new LibraryFragment.LibraryItemClickListener() {
            @Override
            public void onLibraryItemClick(View view, PlaylistItemBean item) {
                // The callback gets the playlist id and name before the write starts, as in the
                // local-song pickers.
                callback.setPlaylistId(item.getPlaylist().id);
                callback.setPlaylistName(item.getPlaylist().name);
                MusicDataSource.getInstance(context).addCloudMediaToPlaylist(mediaList, item.getPlaylist().id, callback);
                DialogManager.getInstance().dismiss();
            }
        });
        dialog.setViewModel(libraryViewModel);
        // Dismisses at build time as well as on click, matching buildAddToPlaylistDialog.
        DialogManager.getInstance().dismiss();
        return dialog.getRoot();
    }

    /**
     * Same as buildAddVideoListDialog, with the context taken from fragment.getContext() and the fragment
     * handed to the view model.
     */
    public static View buildAddVideoListDialogForFragment(BaseFragment fragment, List<CloudMedia> musics, PlaylistAddCallback callback) {
        AddVideoListBinding dialog = DataBindingUtil.inflate(LayoutInflater.from(fragment.getContext()), R.layout.dialog_add_video_list, null, false);
        CloudLibraryViewModel libraryViewModel = new CloudLibraryViewModel(fragment.getContext());
        libraryViewModel.setCloudMusic(musics);
        libraryViewModel.setListener(fragment);
        libraryViewModel.loadPlaylists(dialog, new LibraryFragment.LibraryItemClickListener() {
            @Override
            public void onLibraryItemClick(View view, PlaylistItemBean item) {
                callback.setPlaylistId(item.getPlaylist().id);
                callback.setPlaylistName(item.getPlaylist().name);
                // Context is taken from the fragment when the row is clicked, so it depends on the
                // fragment still being attached at that moment.
                MusicDataSource.getInstance(fragment.getContext()).addCloudMediaToPlaylist(musics, item.getPlaylist().id, callback);
                DialogManager.getInstance().dismiss();

            }
        });
        dialog.setViewModel(libraryViewModel);
        DialogManager.getInstance().dismiss();
        return dialog.getRoot();
    }

    /**
     * The keyboard is raised after a delay and Enter hides it. Create checks the name, then asks
     * for a new music-type playlist. The result callback logs the event, optionally opens the new
     * playlist, closes the dialog and shows a toast.
     */
    public static View buildCreatePlaylistDialog(Activity activity, BaseFragment fragment, String cancel, String create, boolean navigate) {

        // Inflated from fragment.getContext(), and that same context is used for the data source and
        // toasts; activity is only used to hide the soft input.
        View dialog = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_playlist_create, null);
        EditText editText = (EditText) dialog.findViewById(R.id.name_edit);
        TextView createBtn = (TextView) dialog.findViewById(R.id.dialog_create);
        createBtn.setText(create);

        // Focus is requested at once so the delayed showSoftInput call targets this field.
        editText.setFocusable(true);
        editText.requestFocus();
        editText.setHorizontallyScrolling(true);
        // The task runs once, 200 ms later, on the Timer's own thread. Cancelling the Timer inside
        // run lets that thread end, since a Timer otherwise keeps its thread alive. The delay
        // gives the dialog time to appear before the keyboard is requested. The flag 0 asks for no
        // extra show behaviour.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);

        // Enter is consumed (returns true), so it never inserts a line break or triggers Create.
        // The event action is not checked, so both the press and the release of Enter hide the
        // keyboard.
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    DialogManager.hideSoftInput(activity);
                    return true;
                }
                return false;
            }
        });

        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // TextUtils.isEmpty rejects only null or zero-length text. A name made only of
                // spaces passes and is used as the playlist name.
                if (!TextUtils.isEmpty(editText.getText().toString())) {

                    MusicDataSource.getInstance(fragment.getContext()).createTypedPlaylist(DbPlaylist.TYPE_MUSIC, editText.getText().toString(),
                            new DataCallbacks.ResultCallback<DbPlaylist>() {
                                @Override
                                public void onResult(DbPlaylist playlist) {
                                    // Logged only once the data source reports the new playlist,
                                    // not when Create is tapped.
                                    Analytics.logEvent("playlist_create_success", "category", 0);
                                    // With navigate set, a MusicListFragment for the new
                                    // playlist's id and name is started on the parent fragment.
                                    // The parent must be a BaseFragment, or the cast throws
                                    // ClassCastException.
                                    if (navigate) {
                                        MusicListFragment fragmentTracks = MusicListFragment.newInstance(playlist.id, playlist.name);
                                        ((BaseFragment) fragment.getParentFragment()).start(fragmentTracks);
                                    }
                                    // The dialog closes and the toast appears only in the result
                                    // callback. An empty name leaves the dialog open and shows a
                                    // different toast.
                                    DialogManager.getInstance().dismiss();
                                    Toast.makeText(fragment.getContext(), fragment.getContext().getString(R.string.dialog_add_to_playlist_create_toast), Toast.LENGTH_SHORT).show();
                                }
                            });

                } else {
                    Toast.makeText(fragment.getContext(), fragment.getContext().getString(R.string.library_create_dialog_empty), Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Cancel only dismisses; the typed name is discarded and nothing is created.
        TextView cancalBtn = (TextView) dialog.findViewById(R.id.dialog_cancel);
        cancalBtn.setText(cancel);
        cancalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().dismiss();
            }
        });
        return dialog;
    }

    /**
     * Name-entry form for a new playlist that starts with the given cloud media. On success this
     * dialog does not dismiss itself. The caller's ResultCallback receives the created playlist
     * and decides what happens next.
     */
    public static View buildAddCloudToPlaylistDialog(Activity activity,
                                                     Context context, final List<CloudMedia> cloudMedias, String cancel, String create,
                                                     final DataCallbacks.ResultCallback<DbPlaylist> callback) {

        View dialog = LayoutInflater.from(context).inflate(R.layout.dialog_playlist_create, null);
        final EditText editText = (EditText) dialog.findViewById(R.id.name_edit);
        TextView createBtn = (TextView) dialog.findViewById(R.id.dialog_create);

        editText.setFocusable(true);
        editText.requestFocus();
        editText.setHorizontallyScrolling(true);

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    DialogManager.hideSoftInput(activity);
                    return true;
                }
                return false;
            }
        });

        createBtn.setText(create);
        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    String type;
                    // Analytics type code: a null list gives "4", more than one item gives "1",
                    // and exactly one item or an empty list gives "0". For example, three items
                    // give "1" and zero items give "0".
                    if (cloudMedias == null) {
                        type = "4";
                    } else if (cloudMedias.size() > 1) {
                        type = "1";
                    } else {
                        type = "0";
                    }
                    Map<String, String> params = new HashMap<>();
                    params.put("type", type);
                    // Category is always "1" for cloud media; the music variant computes it from
                    // the songs.
                    params.put("category", "1");
                    Analytics.logEvent("playlist_add_success", params);
                    // The media list is passed on as given, including null, after the analytics
                    // event has been logged.
                    MusicDataSource.getInstance(context).createPlaylistWithCloudMedia(editText.getText().toString(), cloudMedias, callback);
                } else {
                    Toast.makeText(context, context.getString(R.string.library_create_dialog_empty), Toast.LENGTH_SHORT).show();
                }

            }
        });

        TextView cancalBtn = (TextView) dialog.findViewById(R.id.dialog_cancel);
        cancalBtn.setText(cancel);
        cancalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().dismiss();
            }
        });

        // The keyboard timer is set up last, after all listeners. Flag 2 is
        // InputMethodManager.SHOW_FORCED, unlike the 0 used in buildCreatePlaylistDialog.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 2);
            }
        }, 200);
        return dialog;
    }

    /**
     * Name-entry form for a new playlist that starts with the given local songs. Success handling,
     * including dismissal, is left to the caller's callback.
     */
    public static View buildAddMusicToPlaylistDialog(Activity activity,
                                                     Context context, final List<DbMusic> dbMusics, String cancel, String create,
                                                     final DataCallbacks.ResultCallback<DbPlaylist> callback) {

        View dialog = LayoutInflater.from(context).inflate(R.layout.dialog_playlist_create, null);
        final EditText editText = (EditText) dialog.findViewById(R.id.name_edit);
        TextView createBtn = (TextView) dialog.findViewById(R.id.dialog_create);

        editText.setFocusable(true);
        editText.requestFocus();
        editText.setHorizontallyScrolling(true);

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    DialogManager.hideSoftInput(activity);
                    return true;
                }
                return false;
            }
        });

        createBtn.setText(create);
        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    Map<String, String> params = new HashMap<>();
                    // dbMusics must not be null, because size() is called on it. More than one
                    // song gives type "1"; zero or one gives "0".
                    params.put("type", dbMusics.size() > 1 ? "1" : "0");
                    // Category comes from AppUtils.getCategory over the same songs, turned into a
                    // string for the analytics map.
                    params.put("category", String.valueOf(AppUtils.getCategory(dbMusics)));
                    Analytics.logEvent("playlist_add_success", params);
                    MusicDataSource.getInstance(context).createPlaylistWithMusics(editText.getText().toString(), dbMusics, callback);
                } else {
                    Toast.makeText(context, context.getString(R.string.library_create_dialog_empty), Toast.LENGTH_SHORT).show();
                }

            }
        });

        TextView cancalBtn = (TextView) dialog.findViewById(R.id.dialog_cancel);
        cancalBtn.setText(cancel);
        cancalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().dismiss();
            }
        });

        // Same delayed, forced keyboard request as the cloud variant, started after the listeners
        // are attached.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 2);
            }
        }, 200);
        return dialog;
    }

    /**
     * Generic name-entry form: the caller supplies the title and the playlist type, and receives
     * the created playlist through its own callback.
     */
    public static View buildNamePlaylistDialog(Activity activity, Context context, String title, String cancel, String create, final int type,
                                               final DataCallbacks.ResultCallback<DbPlaylist> callback) {

        View dialog = LayoutInflater.from(context).inflate(R.layout.dialog_playlist_create, null);
        final EditText editText = (EditText) dialog.findViewById(R.id.name_edit);
        TextView createBtn = (TextView) dialog.findViewById(R.id.dialog_create);

        // Of the name-entry builders shown, only this one writes a title into dialog_title; the
        // others keep whatever the layout holds.
        TextView titleView = (TextView) dialog.findViewById(R.id.dialog_title);
        titleView.setText(title);

        editText.setFocusable(true);
        editText.requestFocus();
        editText.setHorizontallyScrolling(true);

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    DialogManager.hideSoftInput(activity);
                    return true;
                }
                return false;
            }
        });

        createBtn.setText(create);
        createBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    // No analytics event is logged here, and the dialog stays open until the
                    // callback or the Cancel button closes it.
                    MusicDataSource.getInstance(context).createTypedPlaylist(type, editText.getText().toString(), callback);
                } else {
                    Toast.makeText(context, context.getString(R.string.library_create_dialog_empty), Toast.LENGTH_SHORT).show();
                }

            }
        });

        TextView cancalBtn = (TextView) dialog.findViewById(R.id.dialog_cancel);
        cancalBtn.setText(cancel);
        cancalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().dismiss();
            }
        });

        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                InputMethodManager inputManager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 2);
            }
        }, 200);
        return dialog;
    }

    /**
     * The confirm listener is attached as given and not wrapped. Closing the dialog on confirm is
     * therefore up to that listener, while Cancel always dismisses through DialogManager.
     */
    public static View buildSureDialog(Context context, String title, String cancel, String create, View.OnClickListener
            confirmClickListener) {
        View dialog = LayoutInflater.from(context).inflate(R.layout.dialog_sample_sure, null);
        TextView createBtn = (TextView) dialog.findViewById(R.id.dialog_create);

        TextView textView = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView cancalBtn = (TextView) dialog.findViewById(R.id.dialog_cancel);
        textView.setText(title);
        createBtn.setText(create);
        createBtn.setOnClickListener(confirmClickListener);
        cancalBtn.setText(cancel);
        cancalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().dismiss();
            }
        });
        return dialog;
    }

    /**
     * Two-button prompt whose answer goes to an optional listener. Either button logs the choice
     * and closes the dialog.
     */
    public static View buildFloatingWindowDialog(Context context, String title, String
            content, String explain, String cancel, String confirm, final
                                                 FloatingWindowListener
                                                         listener) {
        View dialog = LayoutInflater.from(context).inflate(R.layout.dialog_floating_window, null);

        TextView titleView = (TextView) dialog.findViewById(R.id.floating_window_title);
        TextView contentView = (TextView) dialog.findViewById(R.id.floating_window_content);
        TextView explainView = (TextView) dialog.findViewById(R.id.floating_window_explain);
        TextView confirmView = (TextView) dialog.findViewById(R.id.floating_window_confirm);
        TextView cancelView = (TextView) dialog.findViewById(R.id.floating_window_cancel);

        titleView.setText(title);
        contentView.setText(content);
        explainView.setText(explain);
        confirmView.setText(confirm);
        cancelView.setText(cancel);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A null listener is allowed; the click is then only logged and the dialog closed.
                if (listener != null) {
                    listener.onResult(true);
                }

                // Capacity 1 fits the single "state" entry. "1" marks confirm and "0" marks cancel
                // under the same event name.
                Map<String, String> params = new HashMap<>(1);
                params.put("state", "1");
                Analytics.logEvent("play_floating_dialog", params);
                DialogManager.getInstance().dismiss();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives false on cancel, so a single callback handles both
                // answers.
                if (listener != null) {
                    listener.onResult(false);
                }
                Map<String, String> params = new HashMap<>(1);
                params.put("state", "0");
                Analytics.logEvent("play_floating_dialog", params);
                DialogManager.getInstance().dismiss();
            }
        });
        return dialog;
    }

    /**
     * Like buildSureDialog with an extra summary line. The confirm listener is attached as given
     * and must close the dialog itself if that is wanted.
     */
    public static View buildLockScreenDialog(Context context, String title, String summary, String cancel, String create, View
            .OnClickListener
                                                     confirmClickListener) {
        View dialog = LayoutInflater.from(context).inflate(R.layout.diaog_lock_screen, null);
        TextView createBtn = (TextView) dialog.findViewById(R.id.dialog_create);

        TextView textView = (TextView) dialog.findViewById(R.id.dialog_title);
        TextView summaryView = (TextView) dialog.findViewById(R.id.dialog_summary);
        TextView cancalBtn = (TextView) dialog.findViewById(R.id.dialog_cancel);
        summaryView.setText(summary);
        textView.setText(title);
        createBtn.setText(create);
        createBtn.setOnClickListener(confirmClickListener);
        cancalBtn.setText(cancel);
        cancalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().dismiss();
            }
        });
        return dialog;
    }

    /**
     * Shows play and add only; download, share, menu, edit and preview are all hidden.
     */
    public static View buildMusicPlaylistNoOptionsDialog(Context context, List<DbMusic> musics, String title, String artistName,
                                                         MusicActionListener actionListener) {

        return buildMusicPlaylistOptionsDialog(context, musics, title, artistName, actionListener, true, true, false, false, false, false, false);
    }

    /**
     * Flags go by position into the selectable builder: add, share and download are true. Play
     * next follows the Facebook-share preference as read when the dialog is built.
     */
    public static View buildMusicSelectionDialog(Context context, List<DbMusic> musics, String title, String artistName, ItemCallback
            itemCallback) {

        return buildMusicPlaylistSelectableDialog(context, musics, title, artistName, itemCallback, true, true, true, false, false, false, false, AppPreferences.getInstance(context)
                .isFacebookShareEnabled());
    }

    /**
     * Cloud menu with only the download action shown.
     */
    public static View buildCloudPlaylistNoOptionsDialog(Context context, List<CloudMedia> musics, String title, String artistName,
                                                         MusicActionListener actionListener) {

        return buildCloudPlaylistOptionsDialog(context, musics, title, artistName, actionListener, false, false, true, false, false, false, false);
    }

    /**
     * Shows play, add and preview for local songs and hides the other four actions.
     */
    public static View buildMusicPlaylistPreviewDialog(Context context, List<DbMusic> musics, String title, String artistName,
                                                       MusicActionListener actionListener) {

        return buildMusicPlaylistOptionsDialog(context, musics, title, artistName, actionListener, true, true, false, false, false, false, true);
    }

    /**
     * Uses the layout's own texts, setting none. Confirm runs the caller's listener as given, and
     * Cancel dismisses.
     */
    public static View buildPermissionDialog(Context context, View.OnClickListener onClickListener) {

        View dialog = LayoutInflater.from(context).inflate(R.layout.dialog_permission, null);

        TextView confirmBtn = (TextView) dialog.findViewById(R.id.dialog_confirm);
        TextView cancalBtn = (TextView) dialog.findViewById(R.id.dialog_cancel);

        confirmBtn.setOnClickListener(onClickListener);
        cancalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogManager.getInstance().dismiss();
            }
        });
        return dialog;
    }

    /**
     * Prefixes the text with a minus sign, so "5" is shown as "-5". A value that already starts
     * with "-" is shown with two. No listeners are set, so the view only displays the number.
     */
    public static View buildPointDeleteDialog(Context context, String point) {

        View dialog = LayoutInflater.from(context).inflate(R.layout.dialog_point_delete, null);
        ((TextView) dialog.findViewById(R.id.num)).setText("-" + point);
        return dialog;
    }

    /**
     * The caller owns the view model. bind receives the binding before setViewModel is called, so
     * the view model can keep a reference to the views before data binding starts.
     */
    public static View buildInviteBindPhoneDialog(Context context, VerifyCodeViewModel viewModel) {
        BaseStepsBinding dialog = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_invite_bind_phone, null, false);
        viewModel.bind(dialog);
        dialog.setViewModel(viewModel);
        return dialog.getRoot();
    }
}
