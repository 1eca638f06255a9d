package com.jalvavo.music.viewmodels;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;

import com.jalvavo.music.databinding.LockBinding;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.viewmodels.base.BaseViewModel;

/**
 * The lock screen: a clock with the date on top of the lock-screen page from the cloud config.
 * Swiping the screen to the right by a third of its width unlocks (closes the activity); a shorter
 * swipe springs back.
 */
public class LockViewModel extends BaseViewModel {
    private final Activity activity;
    private LockBinding binding;
    private float downX;
    private final Runnable clock = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            binding.timeText.setText(DateFormat.getTimeFormat(activity).format(now));
            binding.dateText.setText(DateUtils.formatDateTime(activity, now,
                    DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY | DateUtils.FORMAT_NO_YEAR));
            // Next at the start of the next minute.
            binding.getRoot().postDelayed(this, DateUtils.MINUTE_IN_MILLIS - now % DateUtils.MINUTE_IN_MILLIS);
        }
    };

    public LockViewModel(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setBinding(LockBinding binding) {
        this.binding = binding;
    }

    /** Loads the lock-screen page, when the cloud config gave one. */
    @SuppressLint("SetJavaScriptEnabled")
    public void init() {
        String url = AppPreferences.getInstance(activity).getLockScreenUrl();
        if (TextUtils.isEmpty(url)) {
            binding.webView.setVisibility(View.GONE);
            return;
        }
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.loadUrl(url);
    }

    /** Starts the clock. */
    public void start() {
        binding.getRoot().removeCallbacks(clock);
        clock.run();
    }

    /** Stops the clock and lets go of the page. */
    public void stop() {
        binding.getRoot().removeCallbacks(clock);
        binding.webView.destroy();
    }

    public boolean handleTouch(MotionEvent event) {
        View root = binding.getRoot();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                root.setTranslationX(Math.max(0, event.getRawX() - downX));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getRawX() - downX > root.getWidth() / 3f) {
                    activity.finish();
                } else {
                    root.animate().translationX(0).start();
                }
                return true;
            default:
                return false;
        }
    }
}
