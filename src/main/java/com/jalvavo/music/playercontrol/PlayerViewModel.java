/*
 * Data-binding view model that connects play, pause, skip, stop and seek-bar events to the shared
 * MusicPlayer. Each action calls the player and then updates observable playing, progress or
 * position state, which the setters announce with fixed binding ids. During a seek-bar drag the
 * player is paused, each user move seeks to a position scaled from the bar, and playback resumes
 * at release only if it was playing when the drag began. Every action first checks that the player
 * is not null.
 */
package com.jalvavo.music.playercontrol;

import android.content.Context;
import android.databinding.BaseObservable;
import android.view.View;
import android.widget.SeekBar;

import com.jalvavo.music.player.MusicPlayer;

import jalvavo.com.player.model.PlayMode;

import music.commonlibrary.datasource.bean.DbMusic;

public class PlayerViewModel extends BaseObservable
        implements SeekBar.OnSeekBarChangeListener {
    private DbMusic music;
    private MusicPlayer player;
    private Context context;
    /**
     * Current playing position, in millis. The position can keep the time of playing,
     * or the time to seek to.
     */
    private long position;
    /**
     * Current track duration.
     */
    private long duration;
    /**
     * Current track play progress.
     */
    private float progress;
    /**
     * Playing status.
     */
    private boolean playing;
    /**
     * Whether playing after track seeking.
     */
    private boolean resumeAfterSeek;

    public PlayerViewModel(Context context) {
        this.context = context;
        // Takes the shared player instance, so every view model drives the same playback.
        this.player = MusicPlayer.getInstance(context);
    }

    public void setPosition(long position) {
        this.position = position;
        // Each setter notifies with its own fixed binding id (35, 17, 37), so only views bound to
        // that property refresh.
        notifyPropertyChanged(35);
    }

    public long getPosition() {
        return position;
    }

    public long getDuration() {
        return duration;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
        notifyPropertyChanged(17);
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        notifyPropertyChanged(37);
    }

    /**
     * When user press play/pasuse button.
     */
    public void onPlayPauseClick(View view) {
        // Branches on the player's own state rather than the playing field, so a stale field
        // cannot pick the wrong action.
        if (player != null) {
            if (player.isPlaying()) {
                this.setPlaying(false);
                player.pause();
            } else {
                this.setPlaying(true);
                player.play(music, false);
            }
        }
    }

    /**
     * When user press previous button.
     */
    public void onPreviousClick(View view) {
        if (player != null) {
            player.skipToPrevious();
        }
    }

    /**
     * When user press next button.
     */
    public void onNextClick(View view) {
        if (player != null) {
            player.skipToNext();
        }
    }

    /**
     * When user press stop button.
     */
    public void onStopClick(View view) {
        // Stop resets progress to 0 but leaves position at its last value.
        if (player != null) {
            player.stop();
            setPlaying(false);
            setProgress(0);
        }
    }

    /**
     * Passes the given mode to the player.
     */
    public void playFromSource(PlayMode mode) {
        if (player != null) {
            player.setPlayMode(context, mode);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek; progress set from code is ignored, so updating the bar does not
        // send the player back into seeking.
        if (fromUser && player != null) {
            // Scales bar progress to milliseconds, multiplying before dividing to keep precision:
            // progress 50 on max 100 with duration 200000 gives 100000. A bar max of 0 throws
            // ArithmeticException.
            long seekPosition = progress * getDuration() / seekBar.getMax();
            player.seekTo(seekPosition);
            setPosition(seekPosition);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (player != null) {
            // Records whether playback was running before this drag pauses it.
            resumeAfterSeek = player.isPlaying();
            player.pause();
            setPlaying(false);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Resumes only if playback was running when the drag began; otherwise the player stays
        // paused at the new position.
        if (player != null && resumeAfterSeek) {
            player.play(music, false);
            setPlaying(true);
        }
    }
}
