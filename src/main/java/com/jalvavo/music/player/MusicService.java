/*
 * Maps the notification's three action strings to MusicPlayer calls. The toggle pauses while
 * playing and otherwise calls start, which resumes the current song or plays the queue's first
 * song.
 */
package com.jalvavo.music.player;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Carries out the now-playing notification's buttons (action_play_previous, action_play_toggle,
 * action_play_next) on the {@link MusicPlayer}.
 */
public class MusicService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        MusicPlayer player = MusicPlayer.getInstance(this);
        String action = intent.getAction();
        if ("action_play_previous".equals(action)) {
            player.skipToPrevious();
        } else if ("action_play_toggle".equals(action)) {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        } else if ("action_play_next".equals(action)) {
            player.skipToNext();
        }
        // Once killed, the service is not restarted, and a lost button press is not replayed.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
