/*
 * Hides the system bars over a view in two timed steps. A hide request posted 100 ms ahead hides
 * the action bar, and 300 ms later immersive-sticky flags are set on the view. View and action bar
 * are held through weak references, so each runnable checks they still exist before use. A
 * separate static method applies a fixed set of flags to an Activity's decor view at once.
 */
package com.jalvavo.music.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;

public class ImmersiveModeHelper {

    private boolean visible = true;
    /**
     * Bound to the looper of the thread that constructs the helper, so every runnable runs on that
     * thread.
     */
    private final Handler handler = new Handler();
    private WeakReference<View> viewRef;
    private WeakReference<ActionBar> actionBarRef;

    /**
     * Replaces any previously attached view; the hide runs 100 ms later.
     */
    public void attachView(View view) {
        viewRef = new WeakReference<>(view);
        postHide(100);
    }

    public void scheduleHide() {
        postHide(100);
    }

    /**
     * Removes all three runnables, including a flag change already queued by hideSystemUi.
     */
    public void cancelHide() {
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(hideActionBarRunnable);
        handler.removeCallbacks(hideViewRunnable);
    }

    /** Schedules a call to hideSystemUi() in the given number of milliseconds, canceling any
     previously scheduled calls. */
    private void postHide(int i) {
        // Removing first means repeated calls leave only one hide pending, timed from the latest
        // call.
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, i);
    }

    private final Runnable hideActionBarRunnable = new Runnable() {
        @Override
        public void run() {
            if (actionBarRef != null && actionBarRef.get() != null) {
                actionBarRef.get().show();
            }
        }
    };

    /** Removes the status and navigation bar from the attached view */
    private final Runnable hideViewRunnable = new Runnable() {
        @SuppressLint("InlinedApi")
        @Override
        public void run() {
            if (viewRef != null && viewRef.get() != null) {
                viewRef.get().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            }
        }
    };

    /** Hides the system UI when run */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            hideSystemUi();
        }
    };

    private void hideSystemUi() {
        if (actionBarRef != null && actionBarRef.get() != null) {
            actionBarRef.get().hide();
        }
        // Marks the UI as hidden before the view flags are applied 300 ms later.
        visible = false;
        handler.removeCallbacks(hideActionBarRunnable);
        handler.postDelayed(hideViewRunnable, 300);
    }

    public static void setImmersiveMode(final Activity activityRef) {

        if (activityRef == null) {
            return;
        }

        Window window = activityRef.getWindow();
        if (window == null) {
            return;
        }

        // Without an immersive flag, the system restores the navigation bar on the next touch and
        // clears the hide-navigation flag.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

}
