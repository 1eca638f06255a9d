/*
 * Keeps typed, final references to the controls of the video player screen, so other code can read
 * them straight from a binding object instead of looking them up. A concrete subclass builds it by
 * passing the root view and every view in the constructor's fixed order. The constructor stores
 * only the controls that have fields. The subclass implements setViewModel to receive the
 * VideoContentPresenter held in viewModel. Nothing here reads or changes the views.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvavo.music.module.video.VideoContentPresenter;

/**
 * Views of the video player with its mini bar and tips (video_content_view). The constructor takes the views in
 * the order VideoPlaybackBinding passes them; views that only the layout needs get no field.
 */
public abstract class PlaybackBaseBinding extends ViewDataBinding {
    /**
     * Each field is final and assigned exactly once in the constructor, so it refers to the same
     * view for the whole life of the binding.
     */
    public final ImageView closeButton;
    public final TextView currentTimeText;
    public final ImageView downloadButton;
    public final ImageView feedbackButton;
    public final ImageView fullScreenButton;
    public final ImageView likeIcon;
    public final ImageView miniOverlayButton;
    public final ImageView miniPlayIcon;
    public final TextView miniTitleText;
    public final ImageView moreButton;
    public final ImageView nextButton;
    public final ImageView overlayButton;
    public final ImageView playIcon;
    public final ImageView playPauseButton;
    public final ImageView repeatButton;
    public final ConstraintLayout rootLayout;
    public final SeekBar seekBar;
    public final ImageView shareButton;
    public final ImageView timerButton;
    public final TextView titleText;
    public final TextView totalTimeText;
    public final LinearLayout youtubeLayout;

    /**
     * Protected and not final. This class never assigns it, so it stays null until a subclass's
     * setViewModel stores the presenter.
     */
    protected VideoContentPresenter viewModel;

    /**
     * Arguments are matched by position only. Many neighbours share the type ImageView or
     * TextView, so a caller that swaps two of them still compiles but stores the wrong view under
     * a field's name.
     */
    protected PlaybackBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView feedbackButton, ConstraintLayout rootLayout, Guideline bottomGuideline, Guideline playGuideline,
            ImageView downloadButton, ImageView blurImage, ImageView fullScreenButton, ImageView closeButton,
            ImageView likeIcon, ImageView playPauseButton, ImageView repeatButton, ImageView playIcon,
            ImageView miniPlayIcon, ImageView nextButton, ImageView overlayButton, ImageView miniOverlayButton,
            ImageView moreButton, ImageView timerButton, LinearLayout titleLayout, LinearLayout miniTitleLayout,
            SeekBar seekBar, ImageView shareButton, ImageView testImage, TextView tipsButton, TextView tipsContent,
            RelativeLayout tipsLayout, TextView tipsTitle, TextView currentTimeText, TextView totalTimeText,
            LinearLayout youtubeLayout, TextView titleText, TextView miniTitleText, CardView videoContainer) {
        // Must come before the assignments. localFieldCount tells ViewDataBinding how many
        // observable slots the subclass will register.
        super(bindingComponent, root, localFieldCount);
        this.feedbackButton = feedbackButton;
        this.rootLayout = rootLayout;
        this.downloadButton = downloadButton;
        this.fullScreenButton = fullScreenButton;
        this.closeButton = closeButton;
        this.likeIcon = likeIcon;
        this.playPauseButton = playPauseButton;
        this.repeatButton = repeatButton;
        this.playIcon = playIcon;
        this.miniPlayIcon = miniPlayIcon;
        this.nextButton = nextButton;
        this.overlayButton = overlayButton;
        this.miniOverlayButton = miniOverlayButton;
        this.moreButton = moreButton;
        this.timerButton = timerButton;
        this.seekBar = seekBar;
        this.shareButton = shareButton;
        this.currentTimeText = currentTimeText;
        this.totalTimeText = totalTimeText;
        this.youtubeLayout = youtubeLayout;
        this.titleText = titleText;
        this.miniTitleText = miniTitleText;
    }

    /**
     * Every concrete subclass must implement it; in this class it is the only declared way to hand
     * over the presenter.
     */
    public abstract void setViewModel(VideoContentPresenter viewModel);
}
