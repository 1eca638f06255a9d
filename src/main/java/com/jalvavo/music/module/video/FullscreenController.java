/*
 * Moves a player between its original container and a fullscreen host. The container is captured
 * as the player's parent at construction, so the player must be attached by then. Entering locks
 * landscape, sets the fullscreen window flag and detaches the player before the callback gets it.
 * Exiting reverses this and re-adds the player at the end of the original container.
 */
package com.jalvavo.music.module.video;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.jalvavo.music.views.VideoPlayerView;

public class FullscreenController {

    private FullscreenCallback callback;
    private Activity activity;
    private VideoPlayerView player;
    private final ViewGroup container;

    public FullscreenController(Activity activity, VideoPlayerView player, FullscreenCallback callback) {
        this.activity = activity;
        this.player = player;
        container = (ViewGroup) player.getParent();
        this.callback = callback;
    }

    public boolean isFullscreen() {
        // Judged only from the requested orientation, not from the window flag.
        return activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
    }

    public void enterFullscreen() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        container.removeView(player);
        callback.onEnterFullscreen(player);
    }

    public void exitFullscreen() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        callback.onExitFullscreen(player);

        if (player.getParent() != null) {
            ((ViewGroup)player.getParent()).removeView(player);
        }
        container.addView(player);
    }
}
