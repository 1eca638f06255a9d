/*
 * Notifies the user when the first item of the "Latest Music" channel's playlist changes. The
 * video id seen last time is stored in the "Latest Music" preference, and each fetch overwrites it
 * with the newest id. Channels come from AppUtils, with CloudChannelLoader as a fallback. The
 * playlist request is a blocking Retrofit call, and tapping the notification opens SplashActivity.
 */
package com.jalvavo.music.module.notification.item;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import okhttp3.ResponseBody;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.activities.SplashActivity;
import com.jalvavo.music.net.ApiClient;
import com.jalvavo.music.net.CloudChannelLoader;
import com.jalvavo.music.net.request.PlayListMusicRequest;
import com.jalvavo.music.utils.AppUtils;
import com.music.free.online.infinity.R;

import retrofit2.Call;
import retrofit2.Response;

import java.io.IOException;
import java.util.List;

import music.commonlibrary.cloudDataSource.CloudChannel;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.cloudDataSource.CloudMusicObtain;
import music.commonlibrary.utils.Logger;
import music.commonlibrary.utils.prefs.PreferenceHelper;

public class LastTopicUpdate extends PriorityNotification {
	public static final Parcelable.Creator<LastTopicUpdate> CREATOR = new Parcelable.Creator<LastTopicUpdate>() {
		@Override public LastTopicUpdate createFromParcel(Parcel source) {return new LastTopicUpdate(source);}

		@Override public LastTopicUpdate[] newArray(int size) {return new LastTopicUpdate[size];}
	};

	public LastTopicUpdate() {
		super(1003, 62, "LastTopicUpdate");
	}

	/**
	 * Adds no fields of its own, so only the base state is restored.
	 */
	public LastTopicUpdate(Parcel in) {
		super(in);
	}

	@Override public Notification createNotification(Context context) {
		CloudMedia cloudMusic = pickNewMedia();
		if (cloudMusic != null) {
			Logger.info("PriorityNotification","LatestMusic  信息更新成功");
			// The image is the thumbnail of the newest playlist item; the title and text are fixed
			// strings.
			return createImageBuilder(
					context.getString(R.string.notify_latest_update_title),
					context.getString(R.string.notify_latest_update_desc),
					cloudMusic.Thumbnails.getUrl()).build();
		}

		return null;
	}

	private CloudMedia pickNewMedia() {

		// This must be read before fetchLatestMedia, which overwrites the same preference with the
		// fresh id. Reading it afterwards would always match, and no notification would ever be
		// shown.
		String cacheInfo = PreferenceHelper.getInstance(getAppContext()).getString("Latest Music", null);
		CloudMedia info = fetchLatestMedia();

		// With stored "x", a fetched "y" produces a notification and a fetched "x" returns null.
		// On first use the stored value is null, and equals(null) is false, so the first fetch
		// always notifies.
		if (null != info && !info.YoutubeVideoID.equals(cacheInfo)) {
			return info;
		}
		// A null info means the fetch already logged its failure; only an unchanged id is logged
		// here.
		if (info != null) {
			Logger.log("PriorityNotification", "LatestMusic  信息未更新");
		}
		return null;
	}

	private CloudMedia fetchLatestMedia() {
		List<CloudChannel> channelList = AppUtils.getChannels(getAppContext());
		// Falls back to loading the channels when the cached list is null or empty.
		if (channelList == null || channelList.isEmpty()){
			channelList = CloudChannelLoader.loadChannels(getAppContext());
		}
		if (channelList != null && !channelList.isEmpty()) {

			// The channel is found by the name "Latest Music", the same string used as the
			// preference key.
			String cid = AppUtils.findChannelId(channelList, "Latest Music");

			if (!TextUtils.isEmpty(cid)) {

				Call<ResponseBody> playList;

				try {

					playList =
							ApiClient.getRetrofit()
									.create(PlayListMusicRequest.class)
									.getPlayList(cid,
											new CloudMusicObtain.CloudMusicTag(getAppContext()),
											"null",
											1);
					Response<ResponseBody> response;
					response = playList.execute();

					String data;
					// A failed response or missing body falls through to the failure log and
					// returns null.
					if (response.isSuccessful() && response.body() != null) {
						data = response.body().string();
						if (!TextUtils.isEmpty(data)) {
							List<CloudMedia> HotVideoList = AppUtils.parseMediaList(data);
							if (HotVideoList != null && !HotVideoList.isEmpty()) {
								// Saved before returning, so the next run compares against this
								// id.
								PreferenceHelper.getInstance(AppHelperKt.getApplication2()).putString("Latest Music", HotVideoList.get(0).YoutubeVideoID);
								return HotVideoList.get(0);
							}
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		Logger.log("PriorityNotification", "request latest music failed");
		return null;
	}

	@Override protected Intent createIntent() {
		Intent intent = new Intent(getAppContext(), SplashActivity.class);
		return intent;
	}
}
