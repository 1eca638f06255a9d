/*
 * Holds the three views of the songs page and the root layout, with no variables to bind. The
 * static id table tells mapBindings which array slot each view with an id lands in, and the root
 * takes slot 0. Because nothing is bound, a rebind pass only clears the dirty flags, and
 * setVariable and onFieldChange turn every request down.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvavo.music.views.EmptyView;
import com.jalvavo.music.views.LinearRecyclerView;
import com.jalvavo.music.views.Sidebar;
import com.music.free.online.infinity.R;

/** The songs page (fragment_songs): song list, alphabet sidebar and empty view. */
public class SongsBinding extends ViewDataBinding {
    /**
     * Slots 1 to 3 must match the casts in the private constructor; a mismatch puts the wrong view
     * in a field or fails the cast on inflation.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
        sViewsWithIds.put(R.id.sidebar, 3);
    }

    public final RelativeLayout rootLayout;
    public final LinearRecyclerView recyclerView;
    public final EmptyView emptyView;
    public final Sidebar sidebar;

    private long mDirtyFlags = -1L;

    public SongsBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SongsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since no observable is watched.
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.recyclerView = (LinearRecyclerView) bindings[1];
        this.emptyView = (EmptyView) bindings[2];
        this.sidebar = (Sidebar) bindings[3];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // No variables exist here, so every id returns false.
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
