/*
 * Creates the app's media session once and routes its transport callbacks to the MusicPlayer
 * singleton, so media buttons and the notification act on the same player. The session is held in
 * a static field, so every helper instance hands out the same session once the first one has built
 * it.
 */
package com.jalvavo.music.player;

import android.content.Context;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * The app's one media session: media buttons and the now-playing notification's style go through
 * it, and its callbacks drive the {@link MusicPlayer}.
 */
public class MediaSessionHelper {

    /**
     * Shared by all helpers; it is built on the first getSession call and never replaced.
     */
    private static MediaSessionCompat session;
    private final Context context;

    public MediaSessionHelper(Context context) {
        // Only the application context is kept, so the long-lived session does not hold an
        // activity.
        this.context = context.getApplicationContext();
    }

    public synchronized MediaSessionCompat getSession() {
        if (session == null) {
            session = new MediaSessionCompat(context, "MusicPlayer");
            session.setCallback(new MediaSessionCompat.Callback() {
                @Override
                public void onPlay() {
                    MusicPlayer.getInstance(context).start();
                }

                @Override
                public void onPause() {
                    MusicPlayer.getInstance(context).pause();
                }

                @Override
                public void onSkipToNext() {
                    MusicPlayer.getInstance(context).skipToNext();
                }

                @Override
                public void onSkipToPrevious() {
                    MusicPlayer.getInstance(context).skipToPrevious();
                }

                @Override
                public void onStop() {
                    MusicPlayer.getInstance(context).stop();
                }

                @Override
                public void onSeekTo(long pos) {
                    MusicPlayer.getInstance(context).seekTo(pos);
                }
            });
            // The session is activated once, when it is created; later calls return it as it is.
            session.setActive(true);
        }
        return session;
    }
}
