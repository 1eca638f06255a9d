package com.jalvavo.music.module.video;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.design.widget.BottomSheetBehavior;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.jalvavo.music.databinding.PlaybackBaseBinding;
import com.jalvavo.music.views.VideoPlayerView;
import com.music.free.online.infinity.R;

import music.commonlibrary.cloudDataSource.CloudMedia;

/**
 * The home screen's video sheet: a video player with its controls. Collapsed it shows the mini
 * bar (title and play button), expanded the full controls; the two cross-fade as the sheet slides.
 */
public class VideoContentView extends FrameLayout {

    private final BottomSheetBehavior<View> behavior;
    private final PlaybackBaseBinding binding;
    private final VideoPlayerView player;
    private final ViewGroup container;
    private final VideoContentPresenter presenter;

    public VideoContentView(BottomSheetBehavior<View> behavior, Activity activity) {
        super(activity);
        this.behavior = behavior;
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.video_content_view, this, true);
        player = new VideoPlayerView(activity);
        container = binding.getRoot().findViewById(R.id.video_container);
        container.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        presenter = new VideoContentPresenter(activity, player);
        binding.setViewModel(presenter);
        SettingsManager.getInstance().setPlayerView(player);
    }

    public void play(CloudMedia media) {
        presenter.play(media);
    }

    /** Takes the player back when the screen returns from full screen, which borrowed it. */
    public void resume() {
        if (player.getParent() == null) {
            container.addView(player, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Whether touches on the page below must wait: the sheet is moving. */
    public boolean isTouchBlocked() {
        int state = behavior.getState();
        return state == BottomSheetBehavior.STATE_DRAGGING || state == BottomSheetBehavior.STATE_SETTLING;
    }

    public void onPanelExpanded() {
        onPanelSlide(1f);
    }

    /** offset 0 is collapsed (mini bar only), 1 expanded (full controls only). */
    public void onPanelSlide(float offset) {
        binding.miniTitleText.setAlpha(1 - offset);
        binding.titleText.setAlpha(offset);
    }

    /** Back collapses an expanded sheet; true when it did. */
    public boolean handleBackPressed() {
        if (behavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            behavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            return true;
        }
        return false;
    }
}
