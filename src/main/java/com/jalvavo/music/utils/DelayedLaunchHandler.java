package com.jalvavo.music.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

/**
 * Brings the app back once the user has granted the overlay permission in the system settings:
 * after scheduleCheck it checks every second (for up to a minute) and opens the given screen when
 * the permission is there.
 */
public class DelayedLaunchHandler {

    private static final long INTERVAL = 1000;
    private static final int MAX_CHECKS = 60;

    private final Context context;
    private final Class<?> target;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean pending;
    private int checks;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (Settings.canDrawOverlays(context)) {
                launch();
            } else if (++checks < MAX_CHECKS) {
                handler.postDelayed(this, INTERVAL);
            } else {
                cancelCheck();
            }
        }
    };

    public DelayedLaunchHandler(Context context, Class<?> target) {
        this.context = context.getApplicationContext();
        this.target = target;
    }

    public void scheduleCheck() {
        cancelCheck();
        pending = true;
        handler.postDelayed(check, INTERVAL);
    }

    public void cancelCheck() {
        pending = false;
        checks = 0;
        handler.removeCallbacks(check);
    }

    /** Opens the screen if a permission check was waiting; otherwise does nothing. */
    public void launch() {
        if (pending) {
            cancelCheck();
            Intent intent = new Intent(context, target);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(intent);
        }
    }
}
