/*
 * Shows the sleep timer screen. The layout is bound, and a TimerViewModel built from the intent's
 * "source" extra is attached. The toolbar gets a back arrow and a title. The toolbar arrow hands
 * SleepTimer a null listener before finishing, while the back key only finishes.
 */
package com.jalvavo.music.activities;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.jalvavo.music.activities.base.BaseActivity;
import com.jalvavo.music.databinding.ActivityTimerBinding;
import com.jalvavo.music.module.timer.SleepTimer;
import com.jalvavo.music.viewmodels.TimerViewModel;
import com.music.free.online.infinity.R;

public class TimerActivity extends BaseActivity {
    private ActivityTimerBinding binding;
    private TimerViewModel viewModel;

    @Override
    protected void initViews() {
        binding = (ActivityTimerBinding) DataBindingUtil.setContentView(this, R.layout.activity_timer);
        // -1 is the value when the intent has no "source" extra, and it is passed to
        // TimerViewModel unchanged.
        int source = getIntent().getIntExtra("source", -1);
        viewModel = new TimerViewModel(this, source);
        viewModel.bind(binding);
    }

    @Override
    protected void initData() {
        binding.toolbar.setNavigationIcon(R.drawable.arrow_back);
        binding.toolbar.setTitle(R.string.sleep_timer_title);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the only exit path that touches SleepTimer; handleBackPressed finishes
                // without it.
                SleepTimer.addListener(null);
                finish();
            }
        });
    }

    @Override
    public void handleBackPressed() {
        finish();
        super.handleBackPressed();
    }
}
