/*
 * Backs the video player's control bar by mirroring the current media's title into an observable
 * field and passing close, menu, favorite, scroll and share actions to a VideoViewModel listener.
 * Shuffle, play mode and the YouTube hand-off act on the player from BaseMediaViewModel. Shuffle
 * state is a local flag seeded by the constructor, while the play mode lives in AppPreferences.
 * setBinding and setListener must be called before any icon update or passed-on action, since
 * those use the fields directly.
 */
package com.jalvavo.music.viewmodels;

import android.app.Activity;
import android.content.Context;
import android.databinding.ObservableField;
import android.view.View;

import com.jalvavo.music.activities.MusicWebwiewActivity;
import com.jalvavo.music.databinding.PlayerControlsBinding2;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.viewmodels.media.BaseMediaViewModel;
import com.music.free.online.infinity.R;

import jalvavo.com.player.model.PlayMode;
import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.cloudDataSource.CloudMedia;

public class PlayerControlsViewModel extends BaseMediaViewModel {

    private PlayerControlsBinding2 binding;
    public ObservableField<String> title = new ObservableField<>();
    /**
     * Whether the queue is currently shuffled; the constructor's value is taken as the starting
     * state and each shuffle click flips it.
     */
    private boolean shuffleEnabled;
    private VideoViewModel listener;
    /**
     * Set when playback moves to the YouTube web view; callers read and reset it through
     * isYoutubeOpened and setYoutubeOpened.
     */
    private boolean youtubeOpened;

    public PlayerControlsViewModel(Context context, boolean shuffleEnabled) {
        super(context);
        this.shuffleEnabled = shuffleEnabled;
    }

    @Override
    public void onMediaChanged(CloudMedia media) {
        super.onMediaChanged(media);
        title.set(media.Title);
    }

    public void setBinding(PlayerControlsBinding2 binding) {
        this.binding = binding;
    }

    public void setListener(VideoViewModel listener) {
        this.listener = listener;
    }
    public void close() {
        listener.onClose();
    }

    public void showPlayMenu() {
        listener.showPlayMenu();
    }

    public void toggleFavorite() {
        listener.toggleFavorite();
    }

    public void resetScroll() {
        listener.resetScroll();
    }

    public void share() {
        listener.showShareDialog();
    }

    /**
     * Saves getNextMode() of the stored mode, then redraws the icon by reading the preference
     * again, so the icon shows the value just saved.
     */
    public void togglePlayMode(View view) {
        PlayMode playMode = AppPreferences.getInstance(context).getVideoPlayMode();
        AppPreferences.getInstance(context).setVideoPlayMode(playMode.getNextMode());
        updateLoopIcon();
    }

    /**
     * restoreQueue undoes a shuffle and shuffleQueue applies one; the flag is flipped after the
     * call so the icon matches the new queue order.
     */
    public void onShuffleClick(View view) {
        if (shuffleEnabled) {
            getPlayer().restoreQueue();
            shuffleEnabled = false;
        } else {
            getPlayer().shuffleQueue();
            shuffleEnabled = true;
        }

        updateShuffleIcon(shuffleEnabled);
    }
    /**
     * The context must be an Activity for the cast to succeed; local playback is paused and the
     * flag set so callers can tell the web view took over.
     */
    public void onYoutubeClick(View view) {
        CloudMedia currentMedia = getPlayer().getCurrentMedia();
        MusicWebwiewActivity.Companion.start((Activity) context, currentMedia.URL, currentMedia.Title);
        Analytics.logEvent("play_video_youtube");
        getPlayer().pausePlayback();
        youtubeOpened = true;
    }
    public boolean isYoutubeOpened() {
        return youtubeOpened;
    }

    public void setYoutubeOpened(boolean b) {
        youtubeOpened = b;
    }

    public void updateShuffleIcon(boolean enabled) {
        if (enabled) {
            binding.shuffleIcon.setImageResource(R.drawable.shuffle);
        } else {
            binding.shuffleIcon.setImageResource(R.drawable.shuffle_default);
        }
    }

    /**
     * A mode other than LOOP, LOOP_SINGLE or NORMAL leaves the icon as it was.
     */
    public void updateLoopIcon() {
        PlayMode playMode = AppPreferences.getInstance(context).getVideoPlayMode();
        if (playMode == PlayMode.LOOP) {
            binding.loopIcon.setImageResource(R.drawable.loop);
        } else if (playMode == PlayMode.LOOP_SINGLE) {
            binding.loopIcon.setImageResource(R.drawable.single_play);
        } else if (playMode == PlayMode.NORMAL) {
            binding.loopIcon.setImageResource(R.drawable.loop_default);
        }
    }
}
