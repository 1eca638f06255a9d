/*
 * Hooks FullscreenController calls so the host can place the player view.
 */
package com.jalvavo.music.module.video;

import android.view.View;

public interface FullscreenCallback {
    void onEnterFullscreen(View player);
    void onExitFullscreen(View view);
}
