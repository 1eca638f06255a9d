/*
 * Builds its whole layout in code: a clear area as tall as a 16:9 box of the view's width, a
 * title, and a row of 40 dp icon buttons. Every button hands its click to the
 * PlayerControlsViewModel given to setViewModel, so that call must come before those buttons can
 * be used; the clear area needs only the fullscreen switcher. showModel redraws the title, like
 * icon, keep-screen-on flag, shuffle icon and loop icon from the view model's observable fields,
 * the local shuffle flag and the stored video play mode. It runs when any observed field changes
 * and after the clicks whose state no field reports.
 */
package com.jalvavo.music.views;

import android.content.Context;
import android.databinding.Observable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavo.music.databinding.PlayerControlsBinding2;
import com.jalvavo.music.module.video.FullscreenController;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.viewmodels.PlayerControlsViewModel;
import com.music.free.online.infinity.R;

import jalvavo.com.player.model.PlayMode;

/**
 * The header row of the video page's list. Its top is a clear area over the video (which lies
 * under the list): a tap there turns the video to full screen. Below it are the title and the
 * buttons for like, shuffle, play mode, YouTube, share, more and close.
 */
public class VideoControllerView extends LinearLayout {
    /**
     * Added with zero height; onMeasure sets its real height on each pass.
     */
    private final View videoArea;
    private final TextView titleView;
    private final ImageView likeButton, shuffleButton, loopButton;
    private PlayerControlsViewModel viewModel;
    private FullscreenController fullScreenSwitcher;
    /**
     * Shuffle state is kept here, not read from the view model: each shuffle click flips it and
     * setup resets it.
     */
    private boolean shuffled;
    /**
     * One callback object serves all three observed fields, so setViewModel can detach it from the
     * previous view model.
     */
    private final Observable.OnPropertyChangedCallback modelChanged = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            showModel();
        }
    };

    public VideoControllerView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Example: 12 dp at density 2.0 is 24 px; the button row uses half of it on each side.
        int padding = dp(12);
        videoArea = new View(context);
        videoArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fullScreenSwitcher != null) {
                    fullScreenSwitcher.enterFullscreen();
                }
            }
        });
        addView(videoArea, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(0xFF212121);
        titleView.setPadding(padding, padding, padding, 0);
        addView(titleView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(padding / 2, 0, padding / 2, 0);
        addView(buttons);
        // The like icon changes when the favorite field fires the callback, not in this click
        // handler.
        likeButton = button(buttons, R.drawable.video_list_unlike, new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.toggleFavorite();
            }
        });
        shuffleButton = button(buttons, R.drawable.shuffle_default, new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onShuffleClick(v);
                // Flipped after the view model has handled the click; only the icon is redrawn
                // from it.
                shuffled = !shuffled;
                showModel();
            }
        });
        loopButton = button(buttons, R.drawable.loop_default, new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.togglePlayMode(v);
                // No view model field is observed for the play mode, so the icon is redrawn here
                // right after the click.
                showModel();
            }
        });
        button(buttons, R.drawable.youtube, new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.onYoutubeClick(v);
            }
        });
        button(buttons, R.drawable.icon_task_share_content, new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.share();
            }
        });
        button(buttons, R.drawable.icon_music_more, new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.showPlayMenu();
            }
        });
        button(buttons, R.drawable.icon_dialog_close, new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewModel.close();
            }
        });
    }

    /**
     * Adds a 40 dp square icon button with 8 dp padding to the row and returns it, so the buttons
     * whose icons change later can be kept.
     */
    private ImageView button(LinearLayout row, int icon, OnClickListener onClick) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(icon);
        button.setPadding(dp(8), dp(8), dp(8), dp(8));
        button.setOnClickListener(onClick);
        row.addView(button, new LayoutParams(dp(40), dp(40)));
        return button;
    }

    private int dp(int value) {
        // The cast truncates: 12 dp at density 1.5 gives 18 px, and 5 dp at 1.5 gives 7, not 7.5.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public void setViewModel(PlayerControlsViewModel viewModel) {
        // Detaches from the old view model first, so its fields stop calling showModel on this
        // view.
        if (this.viewModel != null) {
            this.viewModel.title.removeOnPropertyChangedCallback(modelChanged);
            this.viewModel.favorite.removeOnPropertyChangedCallback(modelChanged);
            this.viewModel.playing.removeOnPropertyChangedCallback(modelChanged);
        }
        this.viewModel = viewModel;
        // The view model receives a binding that holds this view and the shuffle and loop buttons.
        viewModel.setBinding(new PlayerControlsBinding2(null, this, shuffleButton, loopButton));
        viewModel.title.addOnPropertyChangedCallback(modelChanged);
        viewModel.favorite.addOnPropertyChangedCallback(modelChanged);
        viewModel.playing.addOnPropertyChangedCallback(modelChanged);
        // Shows the new model's values at once, because the callbacks fire only on later changes.
        showModel();
    }

    /**
     * listMode 1 plays a list that is already shuffled, so it has no shuffle button; otherwise the
     * button starts as shuffling when the page does.
     */
    public void setup(int listMode, boolean shuffling) {
        shuffled = shuffling;
        // GONE takes the button out of the row, so the remaining buttons close up.
        shuffleButton.setVisibility(listMode == 1 ? GONE : VISIBLE);
        showModel();
    }

    public void setFullScreenSwitcher(FullscreenController switcher) {
        fullScreenSwitcher = switcher;
    }

    private void showModel() {
        // Without a view model only the shuffle and loop icons are drawn.
        if (viewModel != null) {
            titleView.setText(viewModel.title.get());
            likeButton.setImageResource(viewModel.favorite.get() ? R.drawable.video_list_like : R.drawable.video_list_unlike);
            // The screen stays on while the video plays.
            setKeepScreenOn(viewModel.playing.get());
        }
        shuffleButton.setImageResource(shuffled ? R.drawable.shuffle : R.drawable.shuffle_default);
        PlayMode mode = AppPreferences.getInstance(getContext()).getVideoPlayMode();
        // Any mode other than LOOP and LOOP_SINGLE shows the default loop icon.
        loopButton.setImageResource(mode == PlayMode.LOOP ? R.drawable.loop : mode == PlayMode.LOOP_SINGLE ? R.drawable.single_play : R.drawable.loop_default);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The clear area is as tall as the 16:9 video above which it lies.
        videoArea.getLayoutParams().height = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16;
        // The height is set before super.onMeasure so this same pass uses it. Example: a width of
        // 1080 px gives 1080*9/16 = 607 px, the fraction dropped.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
