/*
 * Groups every track from the music data source by the name of its parent directory and shows the
 * groups in a FolderAdapter. loadMusic fills folderMusics, rebuilds folders and updates the empty
 * flag, then gives the list to the adapter, which reports clicks back here. A folder click opens a
 * menu that can play the folder's songs, queue them next, add them to a playlist or delete them.
 * Deletion removes the songs from the player queue, then from the data source, and only in that
 * callback from the shared folders list.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.databinding.ObservableBoolean;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.adapters.listeners.PlaylistAddCallback;
import com.jalvavo.music.fragments.lib.FolderFragment;
import com.jalvavo.music.model.ItemClickEvent;
import com.jalvavo.music.player.MusicPlayer;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.MusicActionListener;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.viewmodels.library.adapter.FolderAdapter;
import com.jalvavo.music.viewmodels.library.libraryBean.LibrarySection;
import com.jalvavo.music.views.ConfirmDialog;
import com.jalvavo.music.views.LinearRecyclerView;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.bean.DbMusic;
import music.commonlibrary.datasource.callbacks.DataCallbacks;

public class FolderListViewModel extends BaseViewModel implements FolderAdapter.OnFolderClickListener {
	public FolderAdapter adapter;
	/**
	 * Fragment told when play-all is pressed; it must be set before onPlayAllClick runs.
	 */
	private FolderFragment listener;
	private List<DbMusic>  folderMusics;
	private List<LibrarySection> folders;
	public ObservableBoolean empty = new ObservableBoolean(false);

	public FolderListViewModel(Context activity) {
		super(activity);
		adapter = new FolderAdapter(context);
	}

	public void setListener(FolderFragment listener) {
		this.listener = listener;
	}

	public static void bindAdapter(LinearRecyclerView view, FolderAdapter adapter) {
		if (adapter == null) {
			return;
		}
		view.setAdapter(adapter);
	}

	public void loadMusic() {
		MusicDataSource.getInstance(context).loadAllMusic(new DataCallbacks.ResultCallback<List<DbMusic>>() {
			@Override
			public void onResult(List<DbMusic> data) {
				// A null result leaves the previous folders and adapter unchanged.
				if (data == null) {
					return;
				}
				folderMusics = data;
				groupByFolder();
				updateEmptyState();
				adapter.setFolders(folders);
				// The click listener is attached only once a load has delivered results.
				adapter.setOnFolderClickListener(FolderListViewModel.this);
			}
		});
	}

	/**
	 * Groups by folder name only, not full path, so /a/Music/x.mp3 and /b/Music/y.mp3 share one
	 * section titled Music. Inside the first loop the local list named folders shadows the field;
	 * the sections go into the field. Section order follows HashMap iteration and is unspecified.
	 */
	private void groupByFolder(){
		folders = new ArrayList<>();
		Map<String,List<DbMusic>> folder_map = new HashMap<>();

		for (DbMusic music:folderMusics){
			File file = new File(music.path);
			String folderName = file.getParentFile().getName();
			List<DbMusic> folders = folder_map.get(folderName);
			if (folders == null){
				folders = new ArrayList<>();
				folders.add(music);
				folder_map.put(folderName,folders);
			}else {
				folders.add(music);
			}
		}

		Set<String> folderNames = folder_map.keySet();
		for (String name: folderNames){
			LibrarySection folder = new LibrarySection();
			folder.setTitle(name);
			folder.setCount(folder_map.get(name).size());
			folder.setSongs(folder_map.get(name));
			folders.add(folder);
		}
	}

	/**
	 * empty is true exactly when no section exists, for example after the last folder is deleted.
	 */
	private void updateEmptyState() {
		if (folders.size() < 1) {
			empty.set(true);
		} else {
			empty.set(false);
		}
	}

	@Override
	public void onPlayAllClick(ArrayList<DbMusic> tracks) {
		// The fragment is notified before the tracks are posted as an ItemClickEvent on the
		// EventBus.
		listener.onPlayAll();
		EventBus.getDefault().post(new ItemClickEvent(tracks));
	}

	@Override
	public void onFolderClick(LibrarySection folder) {
		showFolderMenu(folder);
	}

	private void showFolderMenu(final LibrarySection folder) {
		DialogManager.getInstance().showFolderMenu(context,folder.getSongs(),folder.getTitle(),folder.getCount(),new MusicActionListener<DbMusic>() {

			public void onPlay(List<DbMusic> list) {
				playMusicList(list);
			}

			@Override
			public void onPlayNext(List<DbMusic> list) {
				// Logs the same analytics and AppsFlyer events as playMusicList, then hands the
				// list to the player's playNext.
				Analytics.logEvent("play_music_source", "type", 5);
				Map<String, Object> map = new HashMap<>();
				map.put("type",5);
				AppsFlyerLib.getInstance().trackEvent(MusicApplication.instance, "play_music_source" ,map);
				MusicPlayer.getInstance(context).playNext(list,null);
			}

			@Override
			public void onAddToPlaylist(final List<DbMusic> list) {

				DialogManager.getInstance().showAddToPlaylistDialog(context, list, new PlaylistAddCallback() {
					@Override
					public void onAdded(Integer length) {
						// The toast and success event fire only when the callback has a playlist
						// name; the category comes from AppUtils.getCategory on the added list.
						if (getPlaylistName() != null) {
							Map params = new HashMap();
							params.put("type", "" + 0);
							params.put("category", "" + AppUtils.getCategory(list));
							Analytics.logEvent("playlist_add_success",params);
							Toast.makeText(context, context.getString(R.string.dialog_add_to_playlist_toast, getPlaylistName()), Toast.LENGTH_SHORT).show();
						}
					}
				});
			}

			public void onShare(List<DbMusic> list) {

			}

			public void onShowInfo(List<DbMusic> list) {

			}

			@Override
			public void onDelete(List<DbMusic> list) {
				// Deletion acts on the folder captured when the menu opened, not on the list
				// argument.
				confirmDeleteFolder(folder);
			}

			public void onSetAsRingtone(List<DbMusic> list) {

			}
		});
	}

	private void playMusicList(List<DbMusic> musics) {
		Analytics.logEvent("play_music_source", "type", 5);
		Map<String, Object> map = new HashMap<>();
		map.put("type",5);
		AppsFlyerLib.getInstance().trackEvent(MusicApplication.instance, "play_music_source" ,map);
		MusicPlayer.getInstance(context).play(musics,null);
	}

	/**
	 * Only the confirm button deletes; both buttons dismiss the dialog.
	 */
	private void confirmDeleteFolder(final LibrarySection folder) {
		final ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.setDescription(R.string.folder_delete_dialog_desc);
		dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
			@Override
			public void onCancel() {
				dialog.dismiss();
			}

			@Override
			public void onConfirm() {
				deleteFolder(folder);
				dialog.dismiss();
			}
		}).show();
	}

	private void deleteFolder(final LibrarySection folder) {
		MusicPlayer musicPlayer = MusicPlayer.getInstance(context);
		// The songs leave the player queue before the data-source delete is requested.
		musicPlayer.removeFromQueue(folder.getSongs());

		deleteFolderFromDb(folder);
	}

	private void deleteFolderFromDb(final LibrarySection folder) {
		MusicDataSource.getInstance(context).deleteMusics(folder.getSongs(), new DataCallbacks.ResultCallback<Integer>() {
			@Override
			public void onResult(Integer data) {
				// The in-memory list changes only after the data source reports back; the returned
				// count is not checked.
				removeFolderFromList(folder);
			}
		});
	}

	/**
	 * Matching uses the LibrarySection captured when the menu opened. If a reload replaced folders
	 * in the meantime, contains finds nothing and the unchanged list is simply sent to the adapter
	 * again.
	 */
	private void removeFolderFromList(LibrarySection folder) {
		if (folders.contains(folder)) {
			folders.remove(folder);
		}
		updateEmptyState();
		adapter.setFolders(folders);
	}

}
