/*
 * Data binding for a sliding-up panel layout that holds one container frame. It maps the root
 * panel and the container into the base class fields and accepts a PlayerGuideViewModel under
 * variable id 18.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvavo.music.viewmodels.PlayerGuideViewModel;
import com.music.free.online.infinity.R;

import music.commonui.view.slidinguppanel.SlidingUpPanelLayout;

/**
 * Binds nothing from its view model: executeBindings() only clears the dirty flags, and no local fields are
 * observed.
 */
public class PanelContainerBinding extends SlidingPanelLayoutBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 (all bits set), so hasPendingBindings is true until the constructor's
     * invalidateAll replaces it with 0x2 and a bind pass clears it.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.container, 1);
    }

    public PanelContainerBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills two slots: slot 0 is the root panel and slot 1 is the view with id
        // container, as registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PanelContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is registered, so onFieldChange is never
        // reached with a real field and always returns false.
        super(bindingComponent, root, 0, (FrameLayout) bindings[1],(SlidingUpPanelLayout) bindings[0]);
        this.slidingPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setViewModel((PlayerGuideViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the model. It sets no dirty bit and requests no rebind, because executeBindings
     * reads nothing from it.
     */
    public void setViewModel(PlayerGuideViewModel ViewModel) {
        this.viewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
