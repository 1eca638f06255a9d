/*
 * Counts started activities through the lifecycle callbacks it registers on creation. When the
 * count falls to zero, and the preference and overlay permission allow it, show() adds the gold
 * window to the WindowManager; when the first activity starts again, the window is removed. The
 * window view, its binding in GoldTaskController and the timer callback are made on the first show
 * and reused afterwards. The showing flag makes sure removeView only follows an addView.
 */
package com.jalvavo.music.views;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.databinding.WindowIntervalGoldBinding;
import com.jalvavo.music.module.reward.GoldTaskController;
import com.jalvavo.music.state.ListenTimer;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.FloatWindowManager;
import com.music.free.online.infinity.R;

/**
 * The hourly gold window: while no screen of the app is visible, and the hourly reminder is on
 * with overlay permission, the gold timer floats over other apps; a tap hands on to
 * GoldTaskController. It also tells the library screens whether the app may draw over other apps.
 */
public class FloatingViewManager implements Application.ActivityLifecycleCallbacks {
    private final Application app = AppHelperKt.getApplication2();
    /**
     * Gets the window's binding on the first show; a tap on the window asks it to dispatch the
     * task state.
     */
    private final GoldTaskController goldTask = new GoldTaskController();
    private View window;
    /** Keeps the window's timer drawn; ListenTimer holds its listeners weakly. */
    private ListenTimer.TimerCallback timerCallback;
    /**
     * Activities started but not yet stopped; zero means no screen of the app is in the
     * foreground.
     */
    private int startedActivities;
    private boolean showing;

    public FloatingViewManager() {
        app.registerActivityLifecycleCallbacks(this);
    }

    public boolean hasOverlayPermission(Context context) {
        return FloatWindowManager.getInstance().hasPermission(context);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The post-increment compares the count from before this start, so only the step from 0 to
        // 1 removes the window.
        if (startedActivities++ == 0 && showing) {
            windowManager().removeView(window);
            showing = false;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The pre-decrement tests the count after this stop, so only the last activity to stop can
        // show the window.
        if (--startedActivities == 0 && AppPreferences.getInstance(app).isFloatingGoldWindowUsed()
                && hasOverlayPermission(app)) {
            show();
        }
    }

    private void show() {
        // Built only once; later shows add the same view again.
        if (window == null) {
            WindowIntervalGoldBinding binding = DataBindingUtil.inflate(LayoutInflater.from(app), R.layout.window_interval_gold, null, false);
            goldTask.setBinding(binding);
            // An empty anonymous subclass tied to the binding's chronometer and the application
            // context.
            timerCallback = new ListenTimer.TimerCallback(binding.chronometer, app) {
            };
            window = binding.getRoot();
            window.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goldTask.dispatchTaskState();
                }
            });
        }
        // FLAG_NOT_FOCUSABLE leaves key input to the app underneath; from API 26 overlays must use
        // TYPE_APPLICATION_OVERLAY, and older versions use TYPE_PHONE.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Sits against the window's end edge, centred vertically.
        params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        windowManager().addView(window, params);
        showing = true;
        // The listener is added on each show, and an update is requested straight away for the new
        // window.
        ListenTimer.getInstance().addListener(timerCallback);
        ListenTimer.getInstance().update();
    }

    private WindowManager windowManager() {
        // Looked up from the application context on every call.
        return (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
