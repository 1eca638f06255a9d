/*
 * Binds the video screen. The constructor maps five views found by id (the list, the player
 * container, the indicator row and its percent view, and the full-screen container) into slots 1
 * to 5 and exposes them for the activity to drive. Variable 18 takes a VideoViewModel; setting it
 * marks the binding dirty and schedules a rebind. executeBindings only clears the flags and writes
 * nothing to the views.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jalvavo.music.viewmodels.VideoViewModel;
import com.jalvavo.music.views.PercentIndicateView;
import com.music.free.online.infinity.R;

/** The video screen (activity_video_view): player container, playlist and full-screen container. */
public class ActivityVideoViewBinding extends ViewDataBinding {
    /**
     * Each id's number is its slot in the mapBindings array; slot 0 is the root, with no entry and
     * no field.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.video_container, 2);
        sViewsWithIds.put(R.id.indicator_layout, 3);
        sViewsWithIds.put(R.id.percent_indicator, 4);
        sViewsWithIds.put(R.id.full_screen_container, 5);
    }

    public final RecyclerView recyclerView;
    public final FrameLayout videoContainer;
    public final RelativeLayout indicatorLayout;
    public final PercentIndicateView percentIndicator;
    public final FrameLayout fullScreenContainer;

    private VideoViewModel viewModel;
    private long mDirtyFlags = -1L;

    public ActivityVideoViewBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root and the five mapped views. If the layout lacks one of these views,
        // its slot and field stay null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivityVideoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (RecyclerView) bindings[1];
        this.videoContainer = (FrameLayout) bindings[2];
        this.indicatorLayout = (RelativeLayout) bindings[3];
        this.percentIndicator = (PercentIndicateView) bindings[4];
        this.fullScreenContainer = (FrameLayout) bindings[5];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the full-rebind bit. setViewModel adds 0x1 to it, so both can be pending at
            // once.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 18 is accepted. Other ids return false, and a value that is not a VideoViewModel
        // throws ClassCastException.
        if (18 == variableId) {
            setViewModel((VideoViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(VideoViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the change first; then requestRebind queues executeBindings.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Resetting the flags to 0 ends the pending state that hasPendingBindings reports.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
