package com.jalvavo.music.views.player;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvavo.music.databinding.PlayerBindingBase2;
import com.jalvavo.music.viewmodels.PlayerViewModel;
import com.music.free.online.infinity.R;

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
