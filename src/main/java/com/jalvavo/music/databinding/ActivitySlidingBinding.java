package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

import music.commonui.view.slidinguppanel.SlidingUpPanelLayout;

/**
 * The sliding home screen that SlidingUpActivity holds: tabs, player panel, coin and red packet views. No layout
 * binds to it.
 */
public abstract class ActivitySlidingBinding extends ViewDataBinding {
    public final View tabs;
    public final SlidingUpPanelLayout slidingPanel;
    public final View bottomCoin;
    public final View redPager;

    protected ActivitySlidingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View tabs,
            SlidingUpPanelLayout slidingPanel, View bottomCoin, View redPager) {
        super(bindingComponent, root, localFieldCount);
        this.tabs = tabs;
        this.slidingPanel = slidingPanel;
        this.bottomCoin = bottomCoin;
        this.redPager = redPager;
    }
}
