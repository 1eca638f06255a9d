package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;

/**
 * The shuffle and play-mode icons of the video controls that PlayerControlsViewModel updates. No layout binds to
 * it: VideoControllerView hands its own buttons over in one.
 */
public class PlayerControlsBinding2 extends RootBinding {
    public final ImageView shuffleIcon;
    public final ImageView loopIcon;

    public PlayerControlsBinding2(DataBindingComponent bindingComponent, View root, ImageView shuffleIcon, ImageView loopIcon) {
        super(bindingComponent, root);
        this.shuffleIcon = shuffleIcon;
        this.loopIcon = loopIcon;
    }
}
