package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.text.format.DateUtils;

import com.jalvavo.music.adapters.TimerAdapter;
import com.jalvavo.music.databinding.ActivityTimerBinding;
import com.jalvavo.music.models.beans.SettingRow;
import com.jalvavo.music.module.timer.SleepTimer;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.music.free.online.infinity.R;

import java.util.ArrayList;
import java.util.List;

import music.commonlibrary.analytics.Analytics;

/**
 * The sleep-timer page: a row to turn the timer off and rows for 15, 30, 45, 60 and 90 minutes.
 * Choosing a row starts (or stops) the {@link SleepTimer} with the row's position as its mode; the
 * row of the running timer is marked and shows the time left, updated every second.
 */
public class TimerViewModel extends BaseViewModel {
    static final int[] MINUTES = {15, 30, 45, 60, 90};
    private final int source;
    private final List<SettingRow> rows = new ArrayList<>();
    private ActivityTimerBinding binding;
    private final Runnable refresh = new Runnable() {
        @Override
        public void run() {
            showTimer();
            if (binding.recyclerView.isAttachedToWindow() && SleepTimer.getMode() != 0) {
                binding.recyclerView.postDelayed(this, 1000);
            }
        }
    };

    /** source tells where the page was opened from (1: the video page), for the analytics. */
    public TimerViewModel(Context context, int source) {
        super(context);
        this.source = source;
        rows.add(new SettingRow(context.getString(R.string.setting_sleep_timer_default), 0));
        for (int minutes : MINUTES) {
            rows.add(new SettingRow(DateUtils.formatElapsedTime(minutes * 60L), 0));
        }
    }

    public void bind(ActivityTimerBinding binding) {
        this.binding = binding;
        TimerAdapter adapter = new TimerAdapter(context, rows);
        adapter.setOnTimerClickListener(new TimerAdapter.OnTimerClickListener() {
            @Override
            public void onTimerClick(SettingRow timer, int position) {
                choose(position);
            }
        });
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.post(refresh);
    }

    /** Position 0 stops the timer; position n runs it for MINUTES[n - 1] with mode n. */
    void choose(int position) {
        if (position <= 0) {
            SleepTimer.stop();
        } else {
            SleepTimer.start(position, MINUTES[position - 1] * 60_000L);
            Analytics.logEvent("sleep_timer_set", "source", source);
        }
        binding.recyclerView.removeCallbacks(refresh);
        binding.recyclerView.post(refresh);
    }

    private void showTimer() {
        int mode = SleepTimer.getMode();
        for (int i = 0; i < rows.size(); i++) {
            SettingRow row = rows.get(i);
            row.enabled.set(i == mode);
            row.summary.set(i == mode && mode != 0 ? DateUtils.formatElapsedTime(SleepTimer.getRemainingTime() / 1000) : "");
        }
    }
}
