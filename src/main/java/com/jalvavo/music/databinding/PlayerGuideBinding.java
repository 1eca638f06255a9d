package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** The player guide that PlayerGuideViewModel shows or hides. No layout binds to it. */
public abstract class PlayerGuideBinding extends ViewDataBinding {
    public final View guideView;

    protected PlayerGuideBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View guideView) {
        super(bindingComponent, root, localFieldCount);
        this.guideView = guideView;
    }
}
