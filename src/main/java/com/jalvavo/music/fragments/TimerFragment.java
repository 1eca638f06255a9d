/*
 * Shows the sleep timer screen inside a fragment, with TimerViewModel driving the views.
 * newInstance copies the "source" extra from the starting intent into the arguments, and
 * onCreateView passes it to the view model. The toolbar arrow clears the SleepTimer listener and
 * then runs the same back handling as the back key, which pops the fragment and posts a
 * PlaybackEvent while SettingsManager reports it is active.
 */
package com.jalvavo.music.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.ActivityTimerBinding;
import com.jalvavo.music.fragments.toolbar.BaseFragment;
import com.jalvavo.music.model.PlaybackEvent;
import com.jalvavo.music.module.timer.SleepTimer;
import com.jalvavo.music.module.video.SettingsManager;
import com.jalvavo.music.viewmodels.TimerViewModel;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;

public class TimerFragment extends BaseFragment{

    private ActivityTimerBinding binding;
    private TimerViewModel timerViewModel;

    public static TimerFragment newInstance(Intent intent) {
        // The extra is read with -1 as the default when the intent does not set it.
        int referer = intent.getIntExtra("source", -1 );

        Bundle args = new Bundle();
        TimerFragment fragment = new TimerFragment();

        args.putInt("source", referer);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_timer, container, false);
        // The view model is bound to the binding here, so it drives the toolbar's content area
        // from the first frame.
        timerViewModel = new TimerViewModel(getContext(), getArguments().getInt("source"));
        timerViewModel.bind(binding);

        binding.toolbar.setNavigationIcon(R.drawable.arrow_back);

        binding.toolbar.setTitle(R.string.sleep_timer_title);
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this arrow path clears the SleepTimer listener; a direct call to
                // onBackPressed does not.
                SleepTimer.addListener(null);
                onBackPressed();
            }
        });
        return binding.getRoot();
    }

    @Override
    public boolean onBackPressed() {
        this.pop();
        // The PlaybackEvent is posted only while SettingsManager is active.
        if (SettingsManager.getInstance().isActive()) {
            EventBus.getDefault().post(new PlaybackEvent(7));
        }
        return true;
    }
}
