package com.jalvavo.music.dailycap;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvavo.music.activities.LockActivity;
import com.jalvavo.music.player.MusicPlayer;
import com.jalvavo.music.utils.AppPreferences;

/**
 * Opens the lock-screen player when the screen goes off while music plays and the lock screen is
 * switched on in the settings.
 */
public class PhoneLockStatusReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())
                && AppPreferences.getInstance(context).isLockScreenUsed()
                && MusicPlayer.getInstance(context).isPlaying()) {
            Intent lock = new Intent(context, LockActivity.class);
            lock.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(lock);
        }
    }
}
