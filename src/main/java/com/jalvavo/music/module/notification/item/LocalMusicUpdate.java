/*
 * Shows a one-time text notification after the local library has been flagged as updated in
 * SettingsAccessor, and tapping it opens HomeActivity.
 */
package com.jalvavo.music.module.notification.item;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.activities.HomeActivity;
import com.music.free.online.infinity.R;

import music.commonlibrary.accessor.SettingsAccessor;

public class LocalMusicUpdate extends PriorityNotification {
	public static final Parcelable.Creator<LocalMusicUpdate> CREATOR = new Parcelable.Creator<LocalMusicUpdate>() {
		@Override public LocalMusicUpdate createFromParcel(Parcel source) {return new LocalMusicUpdate(source);}

		@Override public LocalMusicUpdate[] newArray(int size) {return new LocalMusicUpdate[size];}
	};

	public LocalMusicUpdate() {
		super(1002, 71, "LocalMusicUpdate");
	}

	@Override protected Intent createIntent() {
		return HomeActivity.Companion.newIntent(MusicApplication.instance);
	}

	@Override public Notification createNotification(Context context) {
		// The flag is cleared before building. For example, a true flag gives one notification,
		// and the next call returns null until something sets the flag again.
		if (SettingsAccessor.getInstance(context).isLocalMusicUpdated()) {
			SettingsAccessor.getInstance(context).setLocalMusicUpdated(false);
			return createTextBuilder(context.getString(R.string.notify_local_update_title), context.getString(R.string.notify_local_update_desc)).build();
		} else {
			return null;
		}
	}

	/**
	 * Restores only the base state; CREATOR can reach this protected constructor because it sits
	 * in the same class.
	 */
	protected LocalMusicUpdate(Parcel in) {
		super(in);
	}
}
