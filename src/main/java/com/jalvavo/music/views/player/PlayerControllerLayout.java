package com.jalvavo.music.views.player;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import com.jalvavo.music.databinding.PlayerBindingBase2;
import com.jalvavo.music.viewmodels.PlayerViewModel;
import com.music.free.online.infinity.R;

import de.greenrobot.event.EventBus;

import music.commonlibrary.utils.event.SlidingStateEvent;

/**
 * The music player panel of the home screen, in a bottom sheet: the mini player shows while the
 * sheet is collapsed and fades into the full player as it slides up. While the panel is expanded
 * the touch strip under it is taken away so that it catches no touches.
 */
public class PlayerControllerLayout extends FrameLayout {
    private final View touchView;
    private final PlayerViewModel viewModel;
    private final View miniPlayer;
    private final View fullPlayer;

    public PlayerControllerLayout(Context context, View touchView) {
        super(context);
        this.touchView = touchView;
        PlayerBindingBase2 binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_player, this, true);
        viewModel = new PlayerViewModel(context, binding);
        binding.setViewModel(viewModel);
        miniPlayer = findViewById(R.id.mini_player_layout);
        fullPlayer = findViewById(R.id.player_content);
        bindControls(binding);
    }

    /** The controls that the binding leaves unbound: playback, play mode, like, seek and the panel's open/close. */
    private void bindControls(PlayerBindingBase2 binding) {
        binding.ivPlayPause.setOnClickListener(v -> viewModel.togglePlayPause());
        binding.ivPlayMini.setOnClickListener(v -> viewModel.togglePlayPause());
        findViewById(R.id.previous_btn).setOnClickListener(v -> viewModel.playPreviousMusic());
        findViewById(R.id.next_btn).setOnClickListener(v -> viewModel.playNextMusic());
        findViewById(R.id.mini_next_btn).setOnClickListener(v -> viewModel.playNextMusic());
        binding.ivRepeatMode.setOnClickListener(v -> viewModel.switchPlayMode());
        binding.ivLike.setOnClickListener(v -> viewModel.toggleLike());
        miniPlayer.setOnClickListener(v -> EventBus.getDefault().post(new SlidingStateEvent(2)));
        findViewById(R.id.close).setOnClickListener(v -> EventBus.getDefault().post(new SlidingStateEvent(3)));
        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                viewModel.onProgressChanged(seekBar);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                viewModel.onStartTracking(seekBar);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                viewModel.onStopTracking(seekBar);
            }
        });
    }

    public void setExpanded(boolean expanded) {
        touchView.setVisibility(expanded ? GONE : VISIBLE);
        setSlideOffset(expanded ? 1f : 0f);
    }

    /** 0 shows only the mini player, 1 and more only the full player. */
    public void setSlideOffset(float offset) {
        float shown = Math.max(0f, Math.min(1f, offset));
        miniPlayer.setAlpha(1f - shown);
        miniPlayer.setVisibility(shown >= 1f ? INVISIBLE : VISIBLE);
        fullPlayer.setAlpha(shown);
    }

    public void release() {
        viewModel.unregisterPlayerListener();
    }
}
