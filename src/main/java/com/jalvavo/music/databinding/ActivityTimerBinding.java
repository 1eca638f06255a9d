/*
 * Binds the sleep timer screen. The constructor maps the toolbar and the recycler view by id into
 * slots 1 and 2 and exposes them for the activity to set up. The layout declares no variables, so
 * setVariable refuses every id and executeBindings only clears the flag left by invalidateAll.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvavo.music.views.LinearRecyclerView;
import com.music.free.online.infinity.R;

/** The sleep timer screen (activity_timer): toolbar and the list of timer choices. */
public class ActivityTimerBinding extends ViewDataBinding {
    /**
     * Slot numbers for mapBindings; slot 0 is the root and has no entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public final Toolbar toolbar;
    public final LinearRecyclerView recyclerView;

    private long mDirtyFlags = -1L;

    public ActivityTimerBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root, the toolbar and the recycler view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityTimerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.recyclerView = (LinearRecyclerView) bindings[2];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only flag this binding uses. It stays set until executeBindings runs, so
            // hasPendingBindings is true right after construction.
            mDirtyFlags = 0x1L;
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
        // Returning false tells the caller that no variable with this id exists here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
