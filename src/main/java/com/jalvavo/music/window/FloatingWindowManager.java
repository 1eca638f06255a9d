package com.jalvavo.music.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.jalvavo.music.activities.VideoViewActivity;
import com.jalvavo.music.module.video.PlaybackListener;
import com.jalvavo.music.module.video.VideoPlayPresenter;
import com.jalvavo.music.module.video.VideoPlayerControl;
import com.jalvavo.music.views.VideoPlayerView;
import com.music.free.online.infinity.R;

import java.util.List;

import music.commonlibrary.cloudDataSource.CloudMedia;

/**
 * The floating video window that keeps a video playing over other apps. A video page hands it
 * its player view and presenter; {@link #show} puts the player in a small window that the user
 * can drag, close with its button, or tap to go back to the video page.
 */
public class FloatingWindowManager {
    private static FloatingWindowManager instance;

    private VideoPlayerView videoPlayerView;
    private VideoPlayPresenter presenter;
    private FloatingWindowListener listener;
    private OnReturnListener onReturnListener;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private FrameLayout floatingView;
    private boolean attached;
    private boolean enabled = true;

    public static FloatingWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatingWindowManager();
        }
        return instance;
    }

    public VideoPlayerView getVideoPlayerView() {
        return videoPlayerView;
    }

    public void setVideoPlayerView(VideoPlayerView view) {
        videoPlayerView = view;
    }

    public VideoPlayPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(VideoPlayPresenter presenter) {
        this.presenter = presenter;
    }

    /** The video page that hands the player to this window. */
    public void setListener(FloatingWindowListener listener) {
        this.listener = listener;
    }

    /** What a tap on the window does instead of opening the video page again. */
    public void setOnReturnListener(OnReturnListener listener) {
        onReturnListener = listener;
    }

    /** With false, the window shown next takes no touches, until it is dismissed. */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The window's root view, null until the window is first prepared. */
    public View getFloatingView() {
        return floatingView;
    }

    public boolean isShowing() {
        return attached && floatingView.getVisibility() == View.VISIBLE;
    }

    /** Builds the window's views now, so that showing it later is quick. */
    public void prepare() {
        if (floatingView != null) {
            return;
        }
        final Context context = videoPlayerView != null ? videoPlayerView.getContext().getApplicationContext() : null;
        if (context == null) {
            return;
        }
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels * 3 / 5;
        params = new WindowManager.LayoutParams(width, width * 9 / 16,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        floatingView = new FrameLayout(context);
        ImageView close = new ImageView(context);
        close.setImageResource(R.drawable.icon_dialog_close);
        int size = (int) (32 * metrics.density);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    presenter.pausePlayback();
                }
                dismiss();
            }
        });
        floatingView.addView(close, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        floatingView.setOnTouchListener(new DragListener(context));
        reset();
    }

    public void show(Context context) {
        show(context, false);
    }

    /**
     * Shows the window with the player in it, when there is a player; with play true the video
     * plays on in the window.
     */
    public void show(Context context, boolean play) {
        prepare();
        if (floatingView == null || videoPlayerView == null) {
            return;
        }
        if (videoPlayerView.getParent() != floatingView) {
            if (videoPlayerView.getParent() != null) {
                ((ViewGroup) videoPlayerView.getParent()).removeView(videoPlayerView);
            }
            floatingView.addView(videoPlayerView, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        params.flags = enabled ? WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                : WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        floatingView.setVisibility(View.VISIBLE);
        if (attached) {
            windowManager.updateViewLayout(floatingView, params);
        } else {
            windowManager.addView(floatingView, params);
            attached = true;
        }
        if (play && presenter != null) {
            presenter.resumeIfPaused();
        }
    }

    /** Keeps the window but makes it invisible. */
    public void hide() {
        if (floatingView != null) {
            floatingView.setVisibility(View.GONE);
        }
    }

    /** Puts the window back at its first place, near the top right of the screen. */
    public void reset() {
        if (params != null) {
            DisplayMetrics metrics = floatingView.getResources().getDisplayMetrics();
            params.x = metrics.widthPixels - params.width;
            params.y = metrics.heightPixels / 8;
            if (attached) {
                windowManager.updateViewLayout(floatingView, params);
            }
        }
    }

    /** Takes the window off the screen and lets go of the player so a page can take it back. */
    public void dismiss() {
        if (attached) {
            windowManager.removeView(floatingView);
            attached = false;
        }
        if (floatingView != null && videoPlayerView != null && videoPlayerView.getParent() == floatingView) {
            floatingView.removeView(videoPlayerView);
        }
        enabled = true;
    }

    /** Dismisses the window and forgets the player, its presenter and the listeners. */
    public void release() {
        dismiss();
        videoPlayerView = null;
        presenter = null;
        listener = null;
        onReturnListener = null;
    }

    /** The playback in the window, or null when the window has no video. */
    public VideoPlayerControl getVideoControl() {
        return presenter != null && videoPlayerView != null ? new WindowControl() : null;
    }

    private void returnToApp(Context context) {
        if (onReturnListener != null) {
            onReturnListener.onReturnToApp();
        } else {
            dismiss();
            VideoViewActivity.launchFromNotification(context);
        }
    }

    /** Moves the window with the finger; a touch that does not move is a tap. */
    private class DragListener implements View.OnTouchListener {
        private final Context context;
        private final int touchSlop;
        private float downX, downY;
        private int startX, startY;
        private boolean moved;

        DragListener(Context context) {
            this.context = context;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = params.x;
                    startY = params.y;
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downX, dy = event.getRawY() - downY;
                    moved |= Math.hypot(dx, dy) > touchSlop;
                    if (moved && attached) {
                        params.x = startX + (int) dx;
                        params.y = startY + (int) dy;
                        windowManager.updateViewLayout(floatingView, params);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!moved) {
                        returnToApp(context);
                    }
                    return true;
                default:
                    return false;
            }
        }
    }

    /** Controls the window's playback through its presenter and player. */
    private class WindowControl implements VideoPlayerControl {
        @Override
        public VideoPlayerView getPlayerView() {
            return videoPlayerView;
        }

        @Override
        public void setPlaybackListener(PlaybackListener playbackListener) {
            // The window's playback is reported to its presenter, which keeps its own listener.
        }

        @Override
        public void setAutoPlay(boolean autoPlay) {
            presenter.setShuffleEnabled(autoPlay);
        }

        @Override
        public CloudMedia getAdjacentMedia(boolean next) {
            List<CloudMedia> queue = presenter.getQueue();
            int index = queue.indexOf(presenter.getCurrentMedia()) + (next ? 1 : -1);
            return index >= 0 && index < queue.size() ? queue.get(index) : null;
        }

        @Override
        public void play() {
            videoPlayerView.play();
        }

        @Override
        public void pause() {
            presenter.pausePlayback();
        }

        @Override
        public void stop() {
            presenter.stopPlayback();
        }

        @Override
        public CloudMedia getCurrentMedia() {
            return presenter.getCurrentMedia();
        }

        @Override
        public long getPosition() {
            return videoPlayerView.getVideoState().getPosition();
        }

        @Override
        public void skipNext() {
            presenter.playNextAutomatic();
        }

        @Override
        public void skipPrevious() {
            presenter.playPrevious();
        }

        @Override
        public boolean isPlaying() {
            return videoPlayerView.getVideoState().isPlaying();
        }

        @Override
        public boolean isPrepared() {
            return presenter.isPlayerReady();
        }

        @Override
        public boolean isFullscreen() {
            return false;
        }

        @Override
        public List<CloudMedia> getPlaylist() {
            return presenter.getQueue();
        }
    }

    /** A video page that hands its player to the window. */
    public interface FloatingWindowListener {
        /** Moves the page's video into the floating window, if the page allows it now. */
        void showNotificationDialog();
    }

    public interface OnReturnListener {
        void onReturnToApp();
    }
}
