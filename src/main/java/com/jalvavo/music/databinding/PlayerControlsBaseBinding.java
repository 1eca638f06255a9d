/*
 * Keeps the test screen's seven buttons, two time labels and seek bar as typed, final fields that
 * a subclass fills through the constructor. The protected player field is typed with the
 * playercontrol PlayerViewModel. That is a different class from the viewmodels PlayerViewModel
 * used by PlayerBindingBase2.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvavo.music.playercontrol.PlayerViewModel;

/** Views of the player test screen (activity_player_test): the playback and play-mode buttons, times and seek bar. */
public abstract class PlayerControlsBaseBinding extends ViewDataBinding {
    public final Button loopModeButton;
    public final Button loopSingleModeButton;
    public final Button normalModeButton;
    public final Button nextButton;
    public final Button playPauseButton;
    public final Button previousButton;
    public final Button stopButton;
    public final TextView positionTextView;
    public final TextView durationTextView;
    public final SeekBar progressSeekBar;

    /**
     * No setter is declared here, and nothing in this class assigns it.
     */
    protected PlayerViewModel player;

    /**
     * Parameters, fields and assignments share one order, and every parameter is kept.
     */
    protected PlayerControlsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            Button loopModeButton, Button loopSingleModeButton, Button normalModeButton, Button nextButton,
            Button playPauseButton, Button previousButton, Button stopButton, TextView positionTextView,
            TextView durationTextView, SeekBar progressSeekBar) {
        super(bindingComponent, root, localFieldCount);
        this.loopModeButton = loopModeButton;
        this.loopSingleModeButton = loopSingleModeButton;
        this.normalModeButton = normalModeButton;
        this.nextButton = nextButton;
        this.playPauseButton = playPauseButton;
        this.previousButton = previousButton;
        this.stopButton = stopButton;
        this.positionTextView = positionTextView;
        this.durationTextView = durationTextView;
        this.progressSeekBar = progressSeekBar;
    }
}
