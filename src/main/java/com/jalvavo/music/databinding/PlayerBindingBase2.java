/*
 * Exposes the controls of the music player panel and its mini bar as typed, final fields, for a
 * subclass that binds the layout and for code that drives the panel. A subclass passes every view
 * positionally, and the constructor keeps two dozen of them, including the custom LyricScrollView
 * and RoundImageView. Three protected slots hold a PlayerViewModel, a DurationFormatter and an
 * owner view. Only the view model has a declared setter, the abstract setViewModel.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvavo.music.utils.DurationFormatter;
import com.jalvavo.music.viewmodels.PlayerViewModel;
import com.jalvavo.music.views.RoundImageView;
import com.jalvavo.music.views.player.LyricScrollView;

/**
 * Views of the music player panel with its mini bar (view_player). The constructor takes the views in the order
 * PlayerBinding2 passes them, which is the order in which it clears the fields' tags; views that only the layout
 * needs get no field.
 */
public abstract class PlayerBindingBase2 extends ViewDataBinding {
    /**
     * layoutSeekArea is an ImageView despite its name, and ivCoverMini is the only RoundImageView.
     * Code that casts these fields or passes other views into their slots must keep those types.
     */
    public final ImageView backgroundImage;
    public final ImageView ivTimer;
    public final ImageView ivCover;
    public final RoundImageView ivCoverMini;
    public final ImageView ivLike;
    public final ImageView ivMvSearch;
    public final ImageView ivUpNext;
    public final ImageView ivPlayMini;
    public final ImageView ivPlayPause;
    public final ImageView ivRepeatMode;
    public final RelativeLayout layoutControls;
    public final ImageView layoutSeekArea;
    public final SeekBar seekBar;
    public final TextView tvArtist;
    public final TextView tvDurationText;
    public final TextView tvPositionText;
    public final TextView tvSubtitle;
    public final TextView tvTitle;
    public final TextView tvTitleAlt;
    public final TextView tvTitleMini;
    public final LinearLayout vLikeCenter;
    public final LyricScrollView lyricView;
    public final ImageView vLikeRight;
    public final ImageView ivMore;

    /**
     * setViewModel is the only declared entry point for mViewModel. mEventHandler and mOwnerView
     * have no setter in this class.
     */
    protected PlayerViewModel mViewModel;
    protected DurationFormatter mEventHandler;
    protected View mOwnerView;

    /**
     * Parameter order differs from both field order and assignment order, and only position
     * matters to callers. closeButton, controlPart, lyricPower, miniNextButton, miniPlayerLayout,
     * nextButton, playerContent, previousButton and toolsLayout are received and not stored.
     */
    protected PlayerBindingBase2(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView closeButton, LinearLayout controlPart, ImageView ivCover, TextView tvPositionText,
            ImageView ivLike, ImageView ivUpNext, ImageView ivTimer, ImageView backgroundImage, ImageView ivMvSearch,
            ImageView ivMore, LyricScrollView lyricView, TextView tvArtist, TextView tvTitle, TextView lyricPower,
            RelativeLayout layoutControls, ImageView vLikeRight, TextView tvSubtitle, TextView tvTitleMini,
            ImageView miniNextButton, ImageView ivPlayMini, CardView miniPlayerLayout, LinearLayout vLikeCenter,
            RoundImageView ivCoverMini, ImageView ivRepeatMode, TextView tvTitleAlt, SeekBar seekBar,
            ImageView nextButton, ImageView ivPlayPause, RelativeLayout playerContent, ImageView previousButton,
            ImageView layoutSeekArea, RelativeLayout toolsLayout, TextView tvDurationText) {
        // Runs before any field is set. localFieldCount fixes how many observables the subclass
        // may register.
        super(bindingComponent, root, localFieldCount);
        // Assignments go by name, so their order has no effect; each of the 24 fields is set
        // exactly once.
        this.ivMore = ivMore;
        this.tvDurationText = tvDurationText;
        this.ivLike = ivLike;
        this.vLikeCenter = vLikeCenter;
        this.vLikeRight = vLikeRight;
        this.backgroundImage = backgroundImage;
        this.ivMvSearch = ivMvSearch;
        this.lyricView = lyricView;
        this.layoutControls = layoutControls;
        this.tvArtist = tvArtist;
        this.tvTitle = tvTitle;
        this.ivTimer = ivTimer;
        this.ivUpNext = ivUpNext;
        this.tvSubtitle = tvSubtitle;
        this.tvTitleMini = tvTitleMini;
        this.ivPlayMini = ivPlayMini;
        this.layoutSeekArea = layoutSeekArea;
        this.ivCoverMini = ivCoverMini;
        this.ivRepeatMode = ivRepeatMode;
        this.tvPositionText = tvPositionText;
        this.seekBar = seekBar;
        this.ivPlayPause = ivPlayPause;
        this.ivCover = ivCover;
        this.tvTitleAlt = tvTitleAlt;
    }

    /**
     * Implementations receive the PlayerViewModel; this class itself never reads mViewModel.
     */
    public abstract void setViewModel(PlayerViewModel viewModel);
}
