package com.jalvavo.music.views.task;

import android.content.Context;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Counts down to its base, a time on the {@link SystemClock#elapsedRealtime()} clock: while
 * started it shows the time left as MM:SS (H:MM:SS from an hour up, 00:00 once passed) and ticks
 * the listener once a second.
 */
public class Chronometer extends TextView {
    private long base;
    private boolean running;
    private OnChronometerTickListener listener;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            update();
            if (listener != null) {
                listener.onChronometerTick(Chronometer.this);
            }
            if (running) {
                postDelayed(this, 1000);
            }
        }
    };

    public Chronometer(Context context) {
        this(context, null);
    }

    public Chronometer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public long getBase() {
        return base;
    }

    public void setBase(long base) {
        this.base = base;
        update();
    }

    public void setOnChronometerTickListener(OnChronometerTickListener listener) {
        this.listener = listener;
    }

    public void start() {
        if (!running) {
            running = true;
            post(tick);
        }
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
        update();
    }

    private void update() {
        long left = Math.max(0, base - SystemClock.elapsedRealtime());
        setText(DateUtils.formatElapsedTime((left + 999) / 1000));
    }

    public interface OnChronometerTickListener {
        void onChronometerTick(Chronometer chronometer);
    }
}
