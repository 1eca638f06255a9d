package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

/** The shuffle and play-mode icons of the video controls that PlayerControlsViewModel updates. No layout binds to it. */
public abstract class PlayerControlsBinding2 extends ViewDataBinding {
    public final ImageView shuffleIcon;
    public final ImageView loopIcon;

    protected PlayerControlsBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView shuffleIcon, ImageView loopIcon) {
        super(bindingComponent, root, localFieldCount);
        this.shuffleIcon = shuffleIcon;
        this.loopIcon = loopIcon;
    }
}
