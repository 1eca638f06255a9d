package com.jalvavo.music.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.jalvavo.music.module.video.PlaybackState;
import com.jalvavo.music.state.ListenCounter;

import music.commonlibrary.cloudDataSource.CloudMedia;

/**
 * Plays YouTube videos in a web view through the YouTube IFrame player API, and reports the
 * player's state (0 ended, 1 playing, 2 paused, 3 buffering) and, while playing, its progress to
 * the {@link VideoListener} on the main thread; each start of playing counts as a play
 * ({@link ListenCounter}). Calls made before the player is ready take effect once it is.
 */
public class VideoPlayerView extends FrameLayout {
    private static final String PAGE = "<html><body style=\"margin:0;background:#000\"><div id=\"player\"></div>"
            + "<script src=\"https://www.youtube.com/iframe_api\"></script><script>var player;"
            + "function onYouTubeIframeAPIReady(){player=new YT.Player('player',{width:'100%',height:'100%',"
            + "playerVars:{playsinline:1,controls:0,rel:0},events:{onReady:function(){Android.onReady();},"
            + "onStateChange:function(e){Android.onState(e.data);},onError:function(e){Android.onError(String(e.data));}}});"
            + "setInterval(function(){if(player&&player.getCurrentTime){Android.onProgress(Math.round(player.getCurrentTime()*1000),"
            + "Math.round(player.getDuration()*1000),player.getPlaybackRate());}},500);}</script></body></html>";

    private final WebView webView;
    private final PlaybackState state = new PlaybackState();
    private VideoListener listener;
    private boolean ready;
    private CloudMedia currentVideo;
    private String loadedId;
    private String pendingCommand;

    @SuppressLint("SetJavaScriptEnabled")
    public VideoPlayerView(Context context) {
        super(context);
        webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        webView.addJavascriptInterface(new Bridge(), "Android");
        webView.loadDataWithBaseURL("https://www.youtube.com", PAGE, "text/html", "utf-8", null);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoListener(VideoListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public PlaybackState getVideoState() {
        return state;
    }

    /** Makes this the video that {@link #play()} starts if nothing was loaded. */
    public void setCurrentVideo(CloudMedia media) {
        currentVideo = media;
    }

    public void load(CloudMedia media) {
        currentVideo = media;
        loadedId = media.YoutubeVideoID;
        run("player.loadVideoById('" + media.YoutubeVideoID + "')");
    }

    /** Resumes the loaded video, or (re)starts the current one when it is not loaded or has ended. */
    public void play() {
        if (currentVideo != null && (state.isIdle() || !currentVideo.YoutubeVideoID.equals(loadedId))) {
            load(currentVideo);
        } else {
            run("player.playVideo()");
        }
    }

    public void pause() {
        run("player.pauseVideo()");
    }

    public void stop() {
        run("player.stopVideo()");
    }

    public void seekTo(int positionMs) {
        run("player.seekTo(" + positionMs / 1000.0 + ",true)");
    }

    /** Runs a player call now, or keeps the last one until the player is ready. */
    private void run(String command) {
        if (ready) {
            webView.evaluateJavascript(command, null);
        } else {
            pendingCommand = command;
        }
    }

    private class Bridge {
        @JavascriptInterface
        public void onReady() {
            post(new Runnable() {
                @Override
                public void run() {
                    ready = true;
                    if (pendingCommand != null) {
                        webView.evaluateJavascript(pendingCommand, null);
                        pendingCommand = null;
                    }
                }
            });
        }

        @JavascriptInterface
        public void onState(final int playerState) {
            post(new Runnable() {
                @Override
                public void run() {
                    boolean wasPlaying = state.isPlaying();
                    // YouTube: 0 ended, 1 playing, 2 paused, 3 buffering; -1 and 5 (cued) are no state here.
                    state.setState(playerState >= 0 && playerState <= 3 ? playerState : -1);
                    if (playerState == 1 && !wasPlaying) {
                        // Each start of playing counts as a play for the daily listening reward.
                        ListenCounter.increasePlayCount();
                    }
                    if (listener == null) {
                        return;
                    }
                    listener.onVideoStateChanged(state);
                    if (playerState == 1 && !wasPlaying) {
                        listener.onVideoStarted();
                    } else if (playerState == 0) {
                        listener.onVideoProgress(state);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onProgress(final int positionMs, final int durationMs, final float speed) {
            post(new Runnable() {
                @Override
                public void run() {
                    state.update(positionMs, durationMs, speed);
                    if (listener != null && state.isPlaying()) {
                        listener.onVideoProgress(state);
                    }
                }
            });
        }

        @JavascriptInterface
        public void onError(final String code) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onVideoError(code);
                    }
                }
            });
        }
    }

    public interface VideoListener {
        void onVideoStarted();

        void onVideoStateChanged(PlaybackState state);

        void onVideoProgress(PlaybackState state);

        void onVideoError(String message);
    }
}
