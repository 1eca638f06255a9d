package com.jalvavo.music.module.timer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Counts down to a time in the future with a tick every interval, on the main thread, and can say
 * how much time is left.
 */
public abstract class CountDownTimerBase {

    private final long millisInFuture;
    private final long interval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long stopAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long left = remainingMillis();
            if (left <= 0) {
                running = false;
                onFinish();
            } else {
                onTick(left);
                handler.postDelayed(this, Math.min(interval, left));
            }
        }
    };

    public CountDownTimerBase(long millisInFuture, long interval) {
        this.millisInFuture = millisInFuture;
        this.interval = interval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public void start() {
        cancel();
        running = true;
        stopAt = SystemClock.elapsedRealtime() + millisInFuture;
        handler.post(tick);
    }

    public void cancel() {
        running = false;
        handler.removeCallbacks(tick);
    }

    /** Time left until the end, or 0 when the timer is not running. */
    public long remainingMillis() {
        return running ? Math.max(0, stopAt - SystemClock.elapsedRealtime()) : 0;
    }
}
