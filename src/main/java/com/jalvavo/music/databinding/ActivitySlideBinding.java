/*
 * Binds the home shell layout. The constructor maps five containers by id into slots 1 to 5 and
 * exposes them as fields for the activity to fill. The single variable, id 72, is a
 * PlayerBarBinder stored by setSlideModel, which marks the binding dirty and asks for a rebind.
 * executeBindings only clears the flags and sets no view from the model.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvavo.music.adapters.PlayerBarBinder;
import com.music.free.online.infinity.R;

/** The home shell (activity_abs_slide): page, ad, player and video containers and the touch view. */
public class ActivitySlideBinding extends ViewDataBinding {
    /**
     * Each id's number is its slot in the array that mapBindings returns; slot 0 is the root, and
     * this class keeps no field for it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.page_container, 1);
        sViewsWithIds.put(R.id.ad_container, 2);
        sViewsWithIds.put(R.id.touch_view, 3);
        sViewsWithIds.put(R.id.player_container, 4);
        sViewsWithIds.put(R.id.video_container, 5);
    }

    public final FrameLayout pageContainer;
    public final FrameLayout adContainer;
    public final View touchView;
    public final FrameLayout playerContainer;
    public final FrameLayout videoContainer;

    private PlayerBarBinder slideModel;
    private long mDirtyFlags = -1L;

    public ActivitySlideBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five mapped containers.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private ActivitySlideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.pageContainer = (FrameLayout) bindings[1];
        this.adContainer = (FrameLayout) bindings[2];
        // Kept as a plain View, so the layout may use any view type for the touch view.
        this.touchView = (View) bindings[3];
        this.playerContainer = (FrameLayout) bindings[4];
        this.videoContainer = (FrameLayout) bindings[5];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the full-rebind bit. setSlideModel adds 0x1 on top, so both can be pending
            // together.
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
        // Other ids return false so the caller can look elsewhere; a value that is not a
        // PlayerBarBinder throws ClassCastException.
        if (72 == variableId) {
            setSlideModel((PlayerBarBinder) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setSlideModel(PlayerBarBinder slideModel) {
        this.slideModel = slideModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells this binding's property listeners that variable 72 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags makes hasPendingBindings false until the next invalidateAll or
        // setSlideModel.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
