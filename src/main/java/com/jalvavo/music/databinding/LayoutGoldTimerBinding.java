package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalvavo.music.views.ChronometerView;

/** The gold timer whose state GoldTaskController reads. No layout binds to it. */
public abstract class LayoutGoldTimerBinding extends ViewDataBinding {
    public final ChronometerView chronometer;

    protected LayoutGoldTimerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ChronometerView chronometer) {
        super(bindingComponent, root, localFieldCount);
        this.chronometer = chronometer;
    }
}
