/*
 * Abstract base for the sliding-panel binding. It keeps the container frame and the sliding-up
 * panel passed by the subclass as public final fields. It also has a protected
 * PlayerGuideViewModel that subclasses such as PanelContainerBinding assign.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvavo.music.viewmodels.PlayerGuideViewModel;

import music.commonui.view.slidinguppanel.SlidingUpPanelLayout;

public abstract class SlidingPanelLayoutBinding extends ViewDataBinding {
    public final FrameLayout container;
    protected PlayerGuideViewModel viewModel;
    public final SlidingUpPanelLayout slidingPanel;
    protected SlidingPanelLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, SlidingUpPanelLayout slidingUpPanelLayout

            ) {
        super(bindingComponent, root, localFieldCount);
        this.container = frameLayout;
        this.slidingPanel = slidingUpPanelLayout;
    }
}
