/*
 * Posts a single ongoing notification for a randomly chosen item of a cached cloud media list, and
 * can arm an alarm for the next one. It is a lazily created singleton, so the media list, list id,
 * alarm manager and pending intent it holds are shared by every caller. showNotification does its
 * work on a new thread because building the view waits for Glide to load the thumbnail. On Android
 * O and later it creates the "hi_channel_01" channel and uses the platform builder; earlier
 * versions use the compat builder with the same channel id. Tapping the notification opens
 * HomeActivity with the chosen media and the list id as extras.
 */
package com.jalvavo.music.module.notification.item;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.activities.HomeActivity;
import com.music.free.online.infinity.R;

import java.util.List;
import java.util.Random;
import java.util.concurrent.ExecutionException;

import music.commonlibrary.cloudDataSource.CloudMedia;

public class CloudMediaNotifier {

	private static CloudMediaNotifier instance;
	private AlarmManager alarmManager;
	private List<CloudMedia> mediaList;
	private String listId;
	private PendingIntent pendingIntent = null;
	private boolean notificationShown;
	/**
	 * Default interval of 1 × 60 × 60 × 1000 = 3,600,000 ms, which is one hour.
	 */
	public long intervalMillis = 1 * 60 * 60 * 1000;

	private CloudMediaNotifier() {

	}

	public static CloudMediaNotifier getInstance() {
		if (instance == null)
			instance = new CloudMediaNotifier();
		return instance;
	}

	public synchronized void showNotification() {
		// With a null or empty list nothing is posted, which also keeps nextInt from receiving 0.
		if (mediaList != null && mediaList.size() > 0) {

			// Runs off the caller's thread because buildRemoteViews blocks on Glide's get() until
			// the bitmap is ready.
			new Thread() {
				@Override public void run() {
					super.run();
					CloudMedia media =
						mediaList.get(new Random().nextInt(mediaList.size()));
					NotificationManager mgr =
						(NotificationManager) MusicApplication.instance.getSystemService(
							Context.NOTIFICATION_SERVICE);
					// NotificationChannel and the two-argument Notification.Builder exist only
					// from API 26, which is why this branch is needed.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						// Both branches use id 9002, so each call replaces the notification posted
						// before instead of adding another.
						mgr.notify(9002,
							buildChannelNotification(buildRemoteViews(media)).build());
					} else {
						mgr.notify(9002,
							buildCompatNotification(buildRemoteViews(media)).build());
					}
					notificationShown = true;
				}
			}.start();
		}
	}

		/**
		 * The parameter shadows the intervalMillis field. Nothing is scheduled until both the
		 * alarm manager and the pending intent have been set.
		 */
		public void scheduleNext(long intervalMillis) {
			if (alarmManager != null && pendingIntent != null) {
				// Measured from boot time, so with 3,600,000 the alarm is due one hour after this
				// call, whatever the wall clock does.
				long nextAlarmInMilliseconds = SystemClock.elapsedRealtime() + intervalMillis;
				alarmManager.set(AlarmManager.ELAPSED_REALTIME, nextAlarmInMilliseconds,
						pendingIntent);
			}
		}

	private NotificationCompat.Builder buildCompatNotification(RemoteViews remoteViews) {
		// Not auto-cancelled and ongoing, so it stays visible after a tap; priority 2 is the
		// compat maximum, which pre-O systems use in place of channel importance.
		return new NotificationCompat.Builder(MusicApplication.instance, "hi_channel_01").setAutoCancel(false)
								.setContent(remoteViews)
								.setOngoing(true)
								.setSmallIcon(R.drawable.icon_music_logo)
								.setPriority(2);
	}

	private Notification.Builder buildChannelNotification(RemoteViews remoteViews) {
		NotificationManager manager = (NotificationManager) MusicApplication.instance.getSystemService(
				Context.NOTIFICATION_SERVICE);
		NotificationChannel navigationChannel = new NotificationChannel("hi_channel_01",
				"Free MusicPlayer Service", NotificationManager.IMPORTANCE_DEFAULT);
		navigationChannel.setDescription(
				"If you prefer listening to music in the background,Please keep this notification,and we can continue to serve you");
		navigationChannel.enableLights(false);
		navigationChannel.setLightColor(Color.RED);
		navigationChannel.enableVibration(false);
		// Creating the channel on every build is allowed; a channel whose id already exists is not
		// duplicated.
		manager.createNotificationChannel(navigationChannel);

		return new Notification.Builder(MusicApplication.instance, "hi_channel_01").setAutoCancel(
				false)
											   .setContent(
													   remoteViews)
											   .setOngoing(true)
											   .setSmallIcon(R.drawable.icon_music_logo);
	}

	private RemoteViews buildRemoteViews(CloudMedia cloudMedia) {
		RemoteViews views = new RemoteViews(MusicApplication.instance.getPackageName(),
				R.layout.hot_music_layout_image_notification);
		// The text and image view ids come from com.facebook.ads.R, so the layout must define
		// views with those ids.
		views.setTextViewText(com.facebook.ads.R.id.title, cloudMedia.Title);
		Bitmap bitmap = null;

		// get() blocks until the bitmap is loaded at the notification's dimension size; on
		// interruption or failure bitmap stays null and the icon keeps whatever the layout shows.
		try {
			bitmap = Glide.with(MusicApplication.instance)
									   .load(cloudMedia.Thumbnails.getUrl())
									   .asBitmap()
									   .diskCacheStrategy(DiskCacheStrategy
											   	 .ALL)
									   .into(AppHelperKt.getDimensionPixels(R.dimen.custom_notification_image_width),
											   AppHelperKt.getDimensionPixels(R.dimen.custom_notification_height))
									   .get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}

		if (null != bitmap) {
			views.setImageViewBitmap(com.facebook.ads.R.id.icon, bitmap);
		}

		Intent intent = new Intent(MusicApplication.instance, HomeActivity.class);
		intent.putExtra("notification", "hot_music");
		intent.putExtra("media", cloudMedia);
		intent.putExtra("listid", listId);
		// A fixed request code of 102 with FLAG_UPDATE_CURRENT makes every build reuse one
		// PendingIntent and overwrite its extras with the latest media. The local variable shadows
		// the pendingIntent field, which is not changed here.
		PendingIntent pendingIntent = PendingIntent.getActivity(MusicApplication.instance, 102,
				intent, PendingIntent.FLAG_UPDATE_CURRENT);
		views.setOnClickPendingIntent(R.id.root_layout, pendingIntent);
		return views;
	}
}
