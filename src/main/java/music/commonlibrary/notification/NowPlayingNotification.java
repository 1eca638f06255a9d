/*
 * Posts the ongoing now-playing media notification for a track, with previous, play-or-pause and
 * next buttons that fire service intents inside this app, and a tap that opens an activity. show
 * chooses where the artwork comes from. An online track with a cover URL has it fetched by Glide
 * on the main looper, and the notification is posted from the callback. Any other track uses the
 * picture embedded in its audio file, decoded at half size, or the default cover if there is none.
 * Every post and cancel uses notification id 0, so each new post replaces the last one.
 */
package music.commonlibrary.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import com.music.free.online.infinity.R;
import music.commonlibrary.datasource.bean.DbMusic;

public class NowPlayingNotification {
    /**
     * API 21 gates the media style and the visibility set in showNotification.
     */
    public static boolean isLollipopOrLater() {
        return Build.VERSION.SDK_INT >= 21;
    }

    /**
     * API 17 gates setShowWhen, which hides the timestamp given to setWhen.
     */
    public static boolean isJellyBeanMr1OrLater() {
        return Build.VERSION.SDK_INT >= 17;
    }

    /**
     * All three buttons share request code 0, and their PendingIntents stay distinct because their
     * intents differ in action; setPackage keeps the service intent inside this app.
     */
    private static PendingIntent createActionIntent(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        return PendingIntent.getService(context, 0, intent, 0);
    }

    /**
     * track must be non-null here, unlike in showNotification. An online track with an empty
     * coverUrl takes the embedded-art branch, as does any track that is not online. On the Glide
     * branch this method returns before anything is posted.
     */
    public static void show(Context context, DbMusic track, boolean isPlaying, MediaSessionCompat mediaSessionCompat) {
        if (track.isOnline() && !TextUtils.isEmpty(track.coverUrl)) {
            loadCoverAndShow(context, isPlaying, track, mediaSessionCompat);
        } else {
            showNotification(context, track, isPlaying, mediaSessionCompat, loadSampledEmbeddedArt(track.path));
        }
    }

    /**
     * Must use the same id 0 that showNotification posts with, or the notification stays.
     */
    public static void cancel(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(0);
    }

    private static Intent createContentIntent(Context context) {
        // The activity is reached by this action string alone, restricted to this package.
        Intent openUI = new Intent("notification_nowplaying_plus_for_free_unlimited_music");
        openUI.setPackage(context.getPackageName());
        return openUI;
    }

    /**
     * Can be called directly with a ready bitmap. A null image falls back to the default drawable,
     * and a null track gives an empty title and text with the play icon.
     */
    public static void showNotification(Context context, DbMusic track, boolean isPlaying, MediaSessionCompat mMediaSession, Bitmap image) {
        if (image == null) {
            image = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_empty_music);
        }
        String contentText = "";
        int playPauseIcon = 0;
        String contentTitle = "";
        if (track != null) {
            // Example: artist "Queen" and album "Jazz" give "Queen - Jazz"; a null or empty album
            // gives just "Queen".
            if (TextUtils.isEmpty(track.album)) {
                contentText = track.artist;
            } else {
                contentText = ((Object) (track.artist + " - ")) + track.album;
            }
            if (isPlaying) {
                playPauseIcon = R.drawable.ic_pause_white_36dp;
            } else {
                playPauseIcon = R.drawable.ic_play_white_36dp;
            }
            contentTitle = track.title;
        } else {
            playPauseIcon = R.drawable.ic_play_white_36dp;
        }
        PendingIntent uiBackToMain = PendingIntent.getActivity(context, 0, createContentIntent(context), 134217728);
        // The addAction order fixes each button's index: previous 0, toggle 1, next 2. setOngoing
        // keeps the user from swiping the notification away while it is posted.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context).setSmallIcon(R.drawable.notify_logo).setLargeIcon(image).setContentIntent(uiBackToMain).setContentTitle((CharSequence) contentTitle).setContentText(contentText).setChannelId("1").setWhen(System.currentTimeMillis()).setOngoing(true).setColor(android.support.v4.content.ContextCompat.getColor(context, R.color.base_red_common)).addAction(R.drawable.ic_skip_previous_white_36dp, "", createActionIntent(context, "action_play_previous")).addAction(playPauseIcon, "", createActionIntent(context, "action_play_toggle")).addAction(R.drawable.ic_skip_next_white_36dp, "", createActionIntent(context, "action_play_next"));
        if (isJellyBeanMr1OrLater()) {
            builder.setShowWhen(false);
        }
        if (isLollipopOrLater()) {
            builder.setVisibility(1);
            // Media style bound to the session, showing all four actions in compact view
            builder.setStyle(new android.support.v4.media.app.NotificationCompat.MediaStyle().setMediaSession(mMediaSession.getSessionToken()).setShowActionsInCompactView(0, 1, 2, 3));
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(0, builder.build());
    }

    // Loads the remote cover on the main thread, then shows the notification with it (or the default cover on failure)
    private static void loadCoverAndShow(final Context context, final boolean isPlaying, final DbMusic track, final MediaSessionCompat mMediaSession) {
        // Glide's into() has to run on the main thread, so the request is posted there; both
        // callbacks then also run on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Glide.with(context).load(track.coverUrl).asBitmap().placeholder(R.drawable.ic_empty_music).error(R.drawable.ic_empty_music).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> animation) {
                        NowPlayingNotification.showNotification(context, track, isPlaying, mMediaSession, resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable drawable) {
                        // The Drawable passed in is ignored, and the default cover is decoded
                        // again, because the builder takes a Bitmap.
                        NowPlayingNotification.showNotification(context, track, isPlaying, mMediaSession, BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_empty_music));
                    }
                });
            }
        });
    }

    /**
     * Decodes at full size; returns null for an empty path, a file with no picture, a failed read
     * or undecodable bytes.
     */
    public static Bitmap loadEmbeddedArt(String path) {
        InputStream mediaDataInputStream;
        Bitmap result = null;
        if (!TextUtils.isEmpty(path) && (mediaDataInputStream = openEmbeddedPicture(path)) != null) {
            result = BitmapFactory.decodeStream(mediaDataInputStream);
        }
        return result;
    }

    public static Bitmap loadSampledEmbeddedArt(String path) {
        InputStream mediaDataInputStream;
        Bitmap result = null;
        if (!TextUtils.isEmpty(path) && (mediaDataInputStream = openEmbeddedPicture(path)) != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 halves each side, so a 600x600 picture decodes to 300x300 with a
            // quarter of the pixels.
            options.inSampleSize = 2;
            result = BitmapFactory.decodeStream(mediaDataInputStream, null, options);
        }
        return result;
    }

    // Returns the picture embedded in the audio file at path, or null if there is none
    private static InputStream openEmbeddedPicture(String path) {
        InputStream stream = null;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(path);
            // The stream wraps this byte array, not the retriever, so releasing the retriever in
            // finally does not affect the returned stream.
            byte[] imageData = mediaMetadataRetriever.getEmbeddedPicture();
            if (imageData != null) {
                stream = new ByteArrayInputStream(imageData);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try { mediaMetadataRetriever.release(); } catch (java.io.IOException ignored) { }
        }
        return stream;
    }
}
