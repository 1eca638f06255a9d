/*
 * Binds a VideoPlayerView to data-binding fields for the sheet's layout. The constructor registers
 * the presenter as the player's listener, so player callbacks set playing and the progress fields,
 * while play() sets title, liked and progress and starts loading. play() also records each video
 * once in played, in order of first play; next, previous and the end of a video move through that
 * list using current, which stays null until the first play and makes most of the click handlers
 * do nothing.
 */
package com.jalvavo.music.module.video;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.net.Uri;

import com.jalvavo.music.activities.HomeActivity;
import com.jalvavo.music.activities.TimerActivity;
import com.jalvavo.music.activities.VideoFullScreenActivity;
import com.jalvavo.music.adapters.listeners.PlaylistAddCallback;
import com.jalvavo.music.model.PlaybackEvent;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.DelayedLaunchHandler;
import com.jalvavo.music.utils.DialogManager;
import com.jalvavo.music.utils.FloatWindowManager;
import com.jalvavo.music.utils.MusicActionListener;
import com.jalvavo.music.utils.ShareUtils;
import com.jalvavo.music.views.VideoPlayerView;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import jalvavo.com.player.model.PlayMode;
import music.commonlibrary.cloudDataSource.CloudMedia;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.callbacks.DataCallbacks;

/**
 * Plays the videos of the home screen's video sheet and backs its controls: title, progress,
 * play/pause, like, the list of the videos played in the sheet (next, previous, repeat) and the
 * ways out (full screen, YouTube, timer, share, floating window).
 */
public class VideoContentPresenter implements VideoPlayerView.VideoListener, MusicActionListener<CloudMedia> {

    private final ObservableField<String> title = new ObservableField<>("");
    private final ObservableField<Integer> progress = new ObservableField<>(0);
    private final ObservableField<Integer> progressMax = new ObservableField<>(0);
    private final ObservableField<Integer> secondaryProgress = new ObservableField<>(0);
    private final ObservableBoolean playing = new ObservableBoolean(false);
    private final ObservableBoolean liked = new ObservableBoolean(false);

    private final Activity activity;
    private final VideoPlayerView player;
    /**
     * Distinct videos in order of first play; contains and indexOf rely on CloudMedia's equals.
     */
    private final List<CloudMedia> played = new ArrayList<>();
    private CloudMedia current;

    public VideoContentPresenter(Activity activity, VideoPlayerView player) {
        this.activity = activity;
        this.player = player;
        player.setVideoListener(this);
    }

    public ObservableField<String> getTitle() { return title; }
    public ObservableField<Integer> getProgress() { return progress; }
    public ObservableField<Integer> getProgressMax() { return progressMax; }
    public ObservableField<Integer> getSecondaryProgress() { return secondaryProgress; }
    public ObservableBoolean getPlaying() { return playing; }
    public ObservableBoolean getLiked() { return liked; }

    /** Plays the video and adds it to the sheet's list. */
    public void play(CloudMedia media) {
        // A video played again keeps its first place, so the next and previous order does not
        // change.
        if (!played.contains(media)) {
            played.add(media);
        }
        current = media;
        title.set(media.Title);
        liked.set(media.isFavor());
        progress.set(0);
        // Zeroed until the player reports the new video's duration through onVideoProgress.
        progressMax.set(0);
        player.load(media);
        player.play();
    }

    public void onPlayPause() {
        if (player.getVideoState().isPlayingOrBuffering()) {
            player.pause();
        } else {
            player.play();
        }
    }

    public void onNext() {
        step(1);
    }

    public void onPrevious() {
        step(-1);
    }

    /** Moves through the videos played in the sheet, going round at the ends. */
    private void step(int direction) {
        int i = played.indexOf(current);
        // With one video, or when current is not in the list, nothing happens.
        if (played.size() > 1 && i >= 0) {
            // Adding the size keeps the index non-negative, as Java's % keeps a negative sign:
            // with 3 videos at index 0, previous gives (0 - 1 + 3) % 3 = 2, the last; at index 2,
            // next gives (2 + 1 + 3) % 3 = 0.
            play(played.get((i + direction + played.size()) % played.size()));
        }
    }

    public void onRepeatToggle() {
        AppPreferences prefs = AppPreferences.getInstance(activity);
        // The mode is read only in videoEnded, so a change takes effect when the current video
        // ends.
        prefs.setVideoPlayMode(prefs.getVideoPlayMode().getNextMode());
    }

    public void togglePlayLike() {
        // Captured so the callback updates the video that was tapped, not whatever is current when
        // the answer comes.
        final CloudMedia media = current;
        if (media == null) {
            return;
        }
        final boolean like = !liked.get();
        MusicDataSource.getInstance(activity).setFavorite(media, like, new DataCallbacks.ResultCallback<Boolean>() {
            @Override
            public void onResult(Boolean done) {
                // A null or false answer leaves the video and the like state unchanged.
                if (done != null && done) {
                    // favorite holds the time of liking, or 0 once unliked.
                    media.favorite = like ? System.currentTimeMillis() : 0;
                    liked.set(like);
                }
            }
        });
    }

    /** Stops the video and hides the sheet. */
    public void onCloseClick() {
        player.stop();
        playing.set(false);
        EventBus.getDefault().post(new PlaybackEvent(9));
    }

    /** Writes to the app's makers about this video, by e-mail. */
    public void onFeedbackClick() {
        if (current != null) {
            // A mailto: with no address; the subject is the title and the body the video's URL.
            Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
            mail.putExtra(Intent.EXTRA_SUBJECT, current.Title);
            mail.putExtra(Intent.EXTRA_TEXT, current.URL);
            activity.startActivity(Intent.createChooser(mail, null));
        }
    }

    public void onShareClick() {
        if (current != null) {
            ShareUtils.shareVideo(current.YoutubeVideoID);
        }
    }

    public void openInYoutube() {
        if (current != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + current.YoutubeVideoID)));
        }
    }

    public void openTimer() {
        activity.startActivity(new Intent(activity, TimerActivity.class).putExtra("source", 1));
    }

    public void resumeFullScreen() {
        activity.startActivity(new Intent(activity, VideoFullScreenActivity.class));
    }

    public void requestOverlayPermission() {
        FloatWindowManager.getInstance().requestPermission(activity, new DelayedLaunchHandler(activity, HomeActivity.class));
    }

    public void showMoreDialog() {
        if (current != null) {
            DialogManager.getInstance().showMediaMenu(activity, current, current.Title, this);
        }
    }

    @Override
    public void onAddToPlaylist(List<CloudMedia> items) {
        DialogManager.getInstance().showAddCloudToPlaylistDialog(activity, items, new PlaylistAddCallback() {
            @Override
            public void onAdded(Integer addedCount) {
            }
        });
    }

    /** Pauses the video. */
    public void pause() {
        player.pause();
    }

    @Override
    public void onVideoStarted() {
        playing.set(true);
    }

    @Override
    public void onVideoStateChanged(PlaybackState state) {
        playing.set(state.isPlayingOrBuffering());
    }

    @Override
    public void onVideoProgress(PlaybackState state) {
        // Integer division by 1000 of duration and position: 215400 becomes 215, dropping the
        // remainder.
        progressMax.set(state.getDuration() / 1000);
        progress.set(state.getPosition() / 1000);
        secondaryProgress.set(state.getPosition() / 1000);
        // The player reports progress once more when a video ends (state 0).
        if (state.isIdle()) {
            videoEnded();
        }
    }

    @Override
    public void onVideoError(String message) {
        // An error only clears playing; it does not move on to another video.
        playing.set(false);
    }

    private void videoEnded() {
        PlayMode mode = AppPreferences.getInstance(activity).getVideoPlayMode();
        // LOOP_SINGLE replays the same video; LOOP always moves on, wrapping at the end; any other
        // mode moves on only before the last video, so with 3 played and current at index 2 it
        // stops. With a single video onNext does nothing, even in LOOP.
        if (mode == PlayMode.LOOP_SINGLE) {
            play(current);
        } else if (mode == PlayMode.LOOP || played.indexOf(current) < played.size() - 1) {
            onNext();
        }
    }
}
