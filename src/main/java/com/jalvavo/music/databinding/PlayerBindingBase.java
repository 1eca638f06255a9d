/*
 * Gives other code typed, final handles on the controls of the mini video player layout, under
 * names such as progressBar and durationTextView that differ from PlaybackBaseBinding's for
 * similar controls. A subclass passes the root and all views in the constructor's order, and only
 * the controls with fields are kept. Unlike PlaybackBaseBinding it declares no setViewModel.
 * Within this class nothing writes the protected viewModel field.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvavo.music.module.video.VideoContentPresenter;

/**
 * Views of the video player with its mini bar (video_content_mini_temp_view). The constructor takes the views in
 * the order PlayerBinding passes them; views that only the layout needs get no field.
 */
public abstract class PlayerBindingBase extends ViewDataBinding {
    /**
     * All assigned once in the constructor and never changed. The seek bar is stored as
     * progressBar, and the play/pause icons are split into playPauseButton, videoPlayPauseButton
     * and miniPlayPauseButton.
     */
    public final ImageView closeButton;
    public final ImageView downloadButton;
    public final TextView durationTextView;
    public final ImageView feedbackButton;
    public final ImageView fullScreenButton;
    public final ImageView likeButton;
    public final ImageView miniPlayPauseButton;
    public final TextView miniTitleTextView;
    public final ImageView moreButton;
    public final ImageView nextButton;
    public final ImageView overlayButton;
    public final ImageView playPauseButton;
    public final SeekBar progressBar;
    public final TextView progressTextView;
    public final ImageView repeatButton;
    public final ConstraintLayout rootLayout;
    public final ImageView shareButton;
    public final ImageView timerButton;
    public final TextView titleTextView;
    public final ImageView videoPlayPauseButton;
    public final LinearLayout youtubeButton;

    /**
     * Left null by this class; nothing here reads or writes it.
     */
    protected VideoContentPresenter viewModel;

    /**
     * Positional only, so an ImageView passed in another ImageView's slot compiles and is stored
     * under the wrong name. bottomGuideline, playGuideline, blurImage, titleLayout,
     * miniTitleLayout and videoContainer are taken and not kept.
     */
    protected PlayerBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView feedbackButton, ConstraintLayout rootLayout, Guideline bottomGuideline, Guideline playGuideline,
            ImageView downloadButton, ImageView blurImage, ImageView fullScreenButton, ImageView closeButton,
            ImageView likeButton, ImageView playPauseButton, ImageView repeatButton, ImageView videoPlayPauseButton,
            ImageView miniPlayPauseButton, ImageView nextButton, ImageView overlayButton, ImageView moreButton,
            ImageView timerButton, LinearLayout titleLayout, LinearLayout miniTitleLayout, SeekBar progressBar,
            ImageView shareButton, TextView progressTextView, TextView durationTextView, LinearLayout youtubeButton,
            TextView titleTextView, TextView miniTitleTextView, CardView videoContainer) {
        // Java requires it before the field assignments. localFieldCount sizes the observable
        // registrations a subclass can make.
        super(bindingComponent, root, localFieldCount);
        this.feedbackButton = feedbackButton;
        this.rootLayout = rootLayout;
        this.downloadButton = downloadButton;
        this.fullScreenButton = fullScreenButton;
        this.closeButton = closeButton;
        this.likeButton = likeButton;
        this.playPauseButton = playPauseButton;
        this.repeatButton = repeatButton;
        this.videoPlayPauseButton = videoPlayPauseButton;
        this.miniPlayPauseButton = miniPlayPauseButton;
        this.nextButton = nextButton;
        this.overlayButton = overlayButton;
        this.moreButton = moreButton;
        this.timerButton = timerButton;
        this.progressBar = progressBar;
        this.shareButton = shareButton;
        this.progressTextView = progressTextView;
        this.durationTextView = durationTextView;
        this.youtubeButton = youtubeButton;
        this.titleTextView = titleTextView;
        this.miniTitleTextView = miniTitleTextView;
    }
}
