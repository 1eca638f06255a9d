/*
 * Drives an hourly gold countdown shown on chronometer views. A single instance asks the server
 * for the check-in state, saves an elapsedRealtime base and a countdown in AppPreferences, and
 * sets a state code. It then pushes that state to every registered TimerCallback, which sets its
 * ChronometerView from the saved values. fetchState reads the state, startTimer asks the server to
 * start a period and can trigger the reward dialog, and a SubscribeEvent on the bus drops back to
 * idle and fetches again. Listeners are held through weak references, so callers must keep their
 * own reference to each callback.
 */
package com.jalvavo.music.state;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;

import okhttp3.ResponseBody;

import com.jalvavo.music.AppHelperKt;
import com.jalvavo.music.activities.DialogActivity;
import com.jalvavo.music.model.SubscribeEvent;
import com.jalvavo.music.models.beans.CheckInStatus;
import com.jalvavo.music.module.user.DefaultCallback;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.module.user.actions.UserActions;
import com.jalvavo.music.module.user.pojo.Task;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.views.ChronometerView;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import music.commonlibrary.utils.Logger;

public class ListenTimer {
    private static final String TAG = "a";

    /**
     * Blocks a second fetchState while one request is outstanding; every fetchState callback path
     * clears it, and onSubscribeEvent clears it too.
     */
    private boolean isRequesting = false;
    /**
     * Weak references let views be collected without removing their callbacks; cleared entries are
     * dropped on the next notify.
     */
    private ArrayList<WeakReference<TimerCallback>> listeners = new ArrayList();
    /**
     * Starts idle, so the first update triggers a fetch; the field is public, so other code can
     * read or set it directly.
     */
    public int state = STATE_IDLE;

    /**
     * Codes 0, 2, 3, 4 and 5 each map to one show method in notifyListeners; there is no code 1.
     */
    private static final int STATE_IDLE = 0;
    private static final int STATE_PAUSED = 2;
    private static final int STATE_RUNNING = 3;
    private static final int STATE_RESUME_START = 4;
    private static final int STATE_START_PAUSED = 5;

    private ListenTimer() {
        // The instance never unregisters, so once created it receives every SubscribeEvent.
        EventBus.getDefault().register(this);
    }

    /**
     * In the holder idiom, the instance and its bus registration are created on the first
     * getInstance call, and JVM class initialization makes that happen only once.
     */
    private static class Holder {
        private static final ListenTimer INSTANCE = new ListenTimer();
    }

    public static ListenTimer getInstance() {
        return Holder.INSTANCE;
    }

    public void fetchState() {
        if (isRequesting) return;
        isRequesting = true;

        UserActions.checkPeriodicGold2(new DefaultCallback<CheckInStatus>() {

            @Override
            public void onFailure(String type, String msg) {
                isRequesting = false;
            }

            @Override
            public void onError(retrofit2.Call<ResponseBody> call, Throwable t) {
                isRequesting = false;
            }

            @Override
            public void onSuccess(CheckInStatus status) {
                isRequesting = false;
                // When check is false, a countdown is running: the server's remaining seconds are
                // saved with the current elapsed time as the base. When check is true, the
                // countdown is set to a full 3600 seconds and the state becomes paused.
                if (!status.check) {
                    long cds = SystemClock.elapsedRealtime();
                    AppPreferences.getInstance(AppHelperKt.getApplication2()).setLatestCountBaseTimeline(cds);
                    AppPreferences.getInstance(AppHelperKt.getApplication2()).setLatestCountdownNumber(status.countdown);
                    state = STATE_RUNNING;
                } else {
                    long cds = SystemClock.elapsedRealtime();
                    AppPreferences.getInstance(AppHelperKt.getApplication2()).setLatestCountBaseTimeline(cds);
                    AppPreferences.getInstance(AppHelperKt.getApplication2()).setLatestCountdownNumber(3600);
                    state = STATE_PAUSED;
                }
                // update does not fetch again here because the state is no longer idle.
                update();
            }
        });
    }

    public void startTimer(TimerCallback timerCallback) {
        // Only onSuccess is overridden here, so the state changes only when the server replies
        // with success.
        UserActions.addPeriodicGold2(new DefaultCallback<CheckInStatus>() {

            @Override
            public void onSuccess(CheckInStatus status) {
                if (!status.check) {
                    long cds = SystemClock.elapsedRealtime();
                    AppPreferences.getInstance(AppHelperKt.getApplication2()).setLatestCountBaseTimeline(cds);
                    AppPreferences.getInstance(AppHelperKt.getApplication2()).setLatestCountdownNumber(status.countdown);
                    state = STATE_RESUME_START;
                    update();
                } else {
                    long cds = SystemClock.elapsedRealtime();
                    AppPreferences.getInstance(AppHelperKt.getApplication2()).setLatestCountBaseTimeline(cds);
                    AppPreferences.getInstance(AppHelperKt.getApplication2()).setLatestCountdownNumber(3600);
                    // Resetting rewarded makes the passed callback eligible for the reward dialog
                    // in the notify that follows.
                    state = STATE_START_PAUSED;
                    if (timerCallback != null)
                        timerCallback.rewarded = false;
                    // updateWith passes the callback on so notifyListeners can show its reward;
                    // update would pass null and skip it.
                    updateWith(timerCallback);
                }
            }
        });
    }

    // just record the listener
    public void addListener(TimerCallback timerCallback) {
        // There is no duplicate check: a callback added twice is notified twice.
        listeners.add(new WeakReference<TimerCallback>(timerCallback));
    }


    public void update() {
        // Only the idle state triggers a fetch; listeners are notified with the current state
        // right away, before the fetch replies.
        if (state == STATE_IDLE) {
            fetchState();
        }
        notifyListeners(null);
    }

    // update listener with timerCallback
    public void updateWith(TimerCallback timerCallback) {
        if (state == STATE_IDLE) {
            fetchState();
        }
        notifyListeners(timerCallback);
    }


    /**
     * Synchronized so that two notifications do not prune and iterate the list at the same time.
     */
    private synchronized void notifyListeners(TimerCallback timerCallback) {
        Iterator<WeakReference<TimerCallback>> iterator = listeners.iterator();
        // Pruning first through the iterator avoids removing entries inside the for-each loop
        // below, which would throw ConcurrentModificationException.
        while (iterator.hasNext()) {
            if (iterator.next().get() == null)
                iterator.remove();
        }

        for (WeakReference<TimerCallback> weakReference : listeners) {
            TimerCallback timer = weakReference.get();
            // A reference can still clear between the two passes, so the null check is repeated.
            if (timer == null) continue;
            switch (state) {
                case STATE_IDLE:
                    timer.showIdle();
                    break;
                case STATE_PAUSED:
                    timer.showPaused();
                    break;
                case STATE_RUNNING:
                    timer.showRunning();
                    break;
                // The reward shows at most once per notify, even with many listeners, because
                // showReward sets rewarded after the first time. With no live listener the loop
                // body never runs, so no reward shows.
                case STATE_START_PAUSED:
                    timer.showResumed();
                    if (timerCallback != null) {
                        if (!timerCallback.rewarded) {
                            timerCallback.showReward();
                        }
                    }
                    break;
                case STATE_RESUME_START:
                    timer.showStarted();
                    break;
            }
        }
    }

    /**
     * Binds timer states to one ChronometerView; the context is used for preferences and for the
     * reward dialog.
     */
    public static abstract class TimerCallback {
        /**
         * Set by showReward and reset by startTimer, so the dialog appears once per paused start.
         */
        public boolean rewarded = false;
        private ChronometerView chronometer;
        private Context context;

        public TimerCallback(ChronometerView chronometerView, Context context) {
            chronometer = chronometerView;
            this.context = context;
        }

        /**
         * Idle and paused look the same: the chronometer is stopped in state 2 with the time
         * visible.
         */
        public void showIdle() {
            chronometer.setCurrentState(2);
            chronometer.stop();
            chronometer.getTimeView().setVisibility(View.VISIBLE);
        }

        public void showPaused() {
            chronometer.setCurrentState(2);
            chronometer.stop();
            chronometer.getTimeView().setVisibility(View.VISIBLE);
        }

        public void showRunning() {
            long latestTimeStamp = AppPreferences.getInstance(AppHelperKt.getApplication2()).getLatestCountBaseTimeline();
            // The chronometer base is the saved base plus the countdown in ms. For example, base
            // 5,000,000 and countdown 1200 s give 6,200,000.
            chronometer.setBaseTime(latestTimeStamp + AppPreferences.getInstance(AppHelperKt.getApplication2()).getLatestCountdownNumber() * 1000);
            chronometer.setCurrentState(3);
            chronometer.start();
            chronometer.getTimeView().setVisibility(View.VISIBLE);
        }

        public void showResumed() {
            // Unlike showRunning, this leaves the time view's visibility unchanged and reads the
            // countdown through the callback's context.
            long latestTimeStamp = AppPreferences.getInstance(AppHelperKt.getApplication2()).getLatestCountBaseTimeline();
            chronometer.setBaseTime(latestTimeStamp + AppPreferences.getInstance(context).getLatestCountdownNumber() * 1000);
            chronometer.setCurrentState(3);
            chronometer.start();
        }

        public void showStarted() {
            // Same as showResumed: the base plus the countdown in ms, with the chronometer running
            // in state 3.
            long latestTimeStamp = AppPreferences.getInstance(AppHelperKt.getApplication2()).getLatestCountBaseTimeline();
            chronometer.setBaseTime(latestTimeStamp + AppPreferences.getInstance(context).getLatestCountdownNumber() * 1000);
            chronometer.setCurrentState(3);
            chronometer.start();
        }

        public void showReward() {
            // The point value comes from the "GoldTimer" task in TaskManager.
            Task task = TaskManager.getInstance().getTask("GoldTimer");
            DialogActivity.startWithDescriptionRes(context, String.valueOf(task.getPoint()), R.string.Hourly_rewards_v2);
            rewarded = true;
        }
    }

    @Subscribe
    public void onSubscribeEvent(SubscribeEvent event) {
        Logger.log(TAG, "onSubscribeEvent: " + event.toString());
        // Clearing isRequesting lets the new fetch start even if an earlier request is
        // outstanding. Listeners first show idle, then the fetch result updates them.
        isRequesting = false;
        state = STATE_IDLE;
        update();
    }

}
