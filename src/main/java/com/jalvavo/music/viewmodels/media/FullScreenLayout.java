package com.jalvavo.music.viewmodels.media;

import android.view.View;
import android.view.ViewGroup;

import com.jalvavo.music.databinding.LayoutVideoFullScreenBinding;
import com.jalvavo.music.module.video.FullscreenCallback;

/**
 * The full-screen video layout: hidden until the player enters full screen, then shown with the
 * player filling it under its controls.
 */
public class FullScreenLayout implements FullscreenCallback {
    private final ViewGroup root;

    public FullScreenLayout(LayoutVideoFullScreenBinding binding) {
        root = (ViewGroup) binding.getRoot();
        root.setVisibility(View.GONE);
    }

    @Override
    public void onEnterFullscreen(View player) {
        root.addView(player, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.setVisibility(View.VISIBLE);
    }

    @Override
    public void onExitFullscreen(View player) {
        root.removeView(player);
        root.setVisibility(View.GONE);
    }
}
