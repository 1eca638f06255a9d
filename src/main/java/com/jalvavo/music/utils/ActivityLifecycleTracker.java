package com.jalvavo.music.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jalvavo.music.model.CounterHolder;

import de.greenrobot.event.EventBus;

/**
 * Notices the return from a system share: the first activity resumed after a share started posts
 * a CounterHolder carrying the id of the controller that started it. Also keeps the activity in front.
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    public boolean shareInProgress;
    public int shareOwnerId;
    /** The activity in front, while one is resumed. */
    public Activity resumed;

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = activity;
        if (shareInProgress) {
            shareInProgress = false;
            CounterHolder holder = new CounterHolder();
            holder.count = shareOwnerId;
            EventBus.getDefault().post(holder);
        }
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}
    @Override public void onActivityStarted(Activity activity) {}
    @Override public void onActivityPaused(Activity activity) { if (resumed == activity) resumed = null; }
    @Override public void onActivityStopped(Activity activity) {}
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
    @Override public void onActivityDestroyed(Activity activity) {}
}
