/*
 * Notification that suggests a SoundCloud track, and is built only when a user is signed in. It
 * fetches a playlist with a blocking Retrofit call, using a key stored in AppPreferences. The
 * "last_music_sc" preference holds the list as JSON together with which tracks have already been
 * suggested. When the fresh list starts with the same track as the cached one, the next unused
 * cached track is picked; otherwise the fresh list replaces the cache and its first track is used.
 * The picked track is kept in soundCloudMusic, which feeds the notifier and tracker titles and the
 * tap intent, and it is written to the parcel.
 */
package com.jalvavo.music.module.notification.item;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.jalvavo.music.activities.HomeActivity;
import com.jalvavo.music.analytics.notification.NotificationTracker;
import com.jalvavo.music.analytics.notification.NotificationUpdater;
import com.jalvavo.music.models.beans.TrackSelection;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.net.ApiClient;
import com.jalvavo.music.soundcloud.SoundCloudMusic;
import com.jalvavo.music.soundcloud.SoundConfigRequest;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.viewmodels.library.libraryBean.SoundCloudSongsBean;
import com.music.free.online.infinity.R;

import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;
import java.util.List;

import music.commonlibrary.utils.Logger;
import music.commonlibrary.utils.prefs.PreferenceHelper;

public class LastMusicVideo extends PriorityNotification {


	/**
	 * Parcelable reconstruction goes through the Parcel constructor, which restores the base
	 * fields and then the track.
	 */
	public static final Parcelable.Creator<LastMusicVideo> CREATOR = new Parcelable.Creator<LastMusicVideo>() {
		@Override public LastMusicVideo createFromParcel(Parcel source) {
			return new LastMusicVideo(source);
		}

		@Override public LastMusicVideo[] newArray(int size) {
			return new LastMusicVideo[size];
		}
	};


	public LastMusicVideo(Parcel parcel) {
		super(parcel);
		// Must read in the same order writeToParcel writes: the base state first, then the track.
		soundCloudMusic = parcel.readParcelable(SoundCloudMusic.class.getClassLoader());
	}

	public LastMusicVideo() {
		super(1005, 71, "LastMusicVideo");
	}

	private SoundCloudMusic soundCloudMusic;

	@Override public Notification createNotification(Context context) {
		// Without a loaded user it returns null and makes no network request.
		if (isSignedIn()) {
			return buildNotification(context);
		}
		return null;
	}

	private boolean isSignedIn() {
		return UserManager.getInstance().loadUser() != null;
	}

	private Notification buildNotification(Context context) {

		SoundCloudMusic music = fetchSoundCloudMusic(context);

		if (music != null) {

			// Kept even if the title turns out empty, in which case no notification is built but
			// the track stays recorded.
			soundCloudMusic = music;

			String title = music.getTitle();
			if (!TextUtils.isEmpty(title)) {

				return createImageBuilder(
					context.getString(R.string.notify_latest_play_title_SC), title,
					music.getArtwork_url()).build();

			}
		}

		return null;

	}

	private SoundCloudMusic fetchSoundCloudMusic(Context context) {

		String order = AppPreferences.getInstance(context).getLastMusicScKey();

		Call<SoundCloudSongsBean> sounds = ApiClient.getSoundCloudInstance()
								.create(SoundConfigRequest.class)
								.getPlaylistConfig(order);

		try {
			// execute() is synchronous, so this path has to run off the main thread.
			Response<SoundCloudSongsBean> response  = sounds.execute();

			// Retrofit returns a null body for unsuccessful responses; isEmpty treats that the
			// same as an empty song list.
			return pickFromNetwork(response.body());
		} catch (IOException e) {
			e.printStackTrace();
		}

		return null;

	}

	private SoundCloudMusic pickFromNetwork(SoundCloudSongsBean topicMusicData) {
		if (isEmpty(topicMusicData)) {
			Logger.info("PriorityNotification", "线上没数据");
			return null;
		}

		TrackSelection cached = readCache();
		TrackSelection fresh = toSelection(topicMusicData);
		// A matching first track means the list has not changed. Example: the cache holds [A,B,C]
		// with A used and the fresh list is [A,B,C], so B is returned. If the fresh list is [D,E],
		// D is returned and the cache is replaced.
		if (cached != null && cached.getTracks() != null && !cached.getTracks().isEmpty()
				&& cached.getTracks().get(0).equals(fresh.getTracks().get(0))) {
			return pickFromCache(cached);
		}

		Logger.info("PriorityNotification", "有数据更新");
		SoundCloudMusic firstTrack = fresh.getTracks().get(0);
		// Marks index 0 before saving, so the next call with an unchanged list moves on to index
		// 1.
		fresh.setSelected(0, true);
		writeCache(fresh);
		return firstTrack;
	}

	private SoundCloudMusic pickFromCache(TrackSelection cloudMediaSelection) {
		List<SoundCloudMusic> tracks = cloudMediaSelection.getTracks();
		if (null != tracks && !tracks.isEmpty()) {
			// Returns the first index that is not yet selected. Example: with 3 tracks and 0 and 1
			// selected it returns track 2; once every track is selected it returns null until the
			// online list changes.
			for (int i = 0; i < tracks.size(); i++) {
				if (!cloudMediaSelection.isSelected(i)) {
					Logger.info("PriorityNotification", "从缓存拿数据，拿第条数据： " + i);
					cloudMediaSelection.setSelected(i, true);
					// The mark is saved immediately, so the same track is not suggested again
					// after a restart.
					writeCache(cloudMediaSelection);
					return tracks.get(i);
				}
			}
			Logger.info("PriorityNotification", "从缓存拿数据，缓存数据都使用过了 ");
		}

		return null;
	}

	private TrackSelection toSelection(SoundCloudSongsBean topicMusicData) {
		List<SoundCloudMusic> mediaList = topicMusicData.getSongs();
		TrackSelection selection = new TrackSelection();
		if (mediaList != null) {
			selection.setTracks(mediaList);
		}
		return selection;
	}

	private boolean isEmpty(SoundCloudSongsBean topicMusicData) {
		return null == topicMusicData || null == topicMusicData.getSongs()
				|| topicMusicData.getSongs().isEmpty();
	}

	private TrackSelection readCache() {
		TrackSelection cacheSelection = null;

		// Any read or parse failure is logged and treated as having no cache, so the fresh list is
		// stored instead.
		try {
			String infocache =
					PreferenceHelper.getInstance(getAppContext()).getString("last_music_sc", null);
			if (!TextUtils.isEmpty(infocache)) {
				com.google.gson.Gson gson = new com.google.gson.Gson();
				cacheSelection = gson.fromJson(infocache, TrackSelection.class);
			}
		} catch (Exception e) {
			Logger.error(e.getMessage());
		}

		return cacheSelection;

	}

	private void writeCache(TrackSelection selection) {
		com.google.gson.Gson gson = new com.google.gson.Gson();
		String cache = gson.toJson(selection);
		PreferenceHelper.getInstance(getAppContext()).putString("last_music_sc", cache);
	}

	@Override public NotificationUpdater getNotifier() {
		NotificationUpdater notifier = super.getNotifier();
		// With no track picked, the notifier from the base class is returned without a title.
		if (null != soundCloudMusic) {
			notifier.setTitle(soundCloudMusic.getTitle());
		}
		return notifier;
	}

	@Override protected NotificationTracker getTracker() {
		return super.getTracker().setTitle(soundCloudMusic.getTitle());
	}

	@Override protected Intent createIntent() {
		Intent intent = new Intent(getAppContext(), HomeActivity.class);

		// The whole track travels as an extra, so HomeActivity can play it without looking it up
		// again.
		intent.putExtra("last_music_data", soundCloudMusic);

		return intent;
	}


	@Override public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// Written after the base state, matching the read order in the Parcel constructor.
		dest.writeParcelable(soundCloudMusic, flags);
	}



}
