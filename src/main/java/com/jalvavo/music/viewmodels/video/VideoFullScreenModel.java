package com.jalvavo.music.viewmodels.video;

import android.app.Activity;

import com.jalvavo.music.databinding.LayoutVideoFullScreenBinding;
import com.jalvavo.music.module.video.FullscreenCallback;
import com.jalvavo.music.module.video.FullscreenController;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.jalvavo.music.viewmodels.media.FullScreenLayout;

/** The model of the full-screen video page: its layout takes the player while the page is open. */
public class VideoFullScreenModel extends BaseViewModel {
    private FullScreenLayout callback;
    private FullscreenController controller;

    public VideoFullScreenModel(Activity activity) {
        super(activity);
    }

    public void bind(LayoutVideoFullScreenBinding binding) {
        callback = new FullScreenLayout(binding);
    }

    public FullscreenCallback getCallback() {
        return callback;
    }

    /** Keeps the controller that moved the player into this page. */
    public void setFullscreenController(FullscreenController controller) {
        this.controller = controller;
    }
}
