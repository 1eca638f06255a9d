/*
 * Wraps the friends screen root, a FrameLayout that is the only view the binding keeps.
 * mapBindings gets no id table, so its single slot is the root itself, which is why the
 * constructor reads slot 0. There are no variables: setVariable rejects every id, and
 * executeBindings only clears the flag that invalidateAll sets.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

/** The friends screen (activity_friends_tab): its root holds the friends fragment. */
public class FriendsTabBinding extends ViewDataBinding {
    public final FrameLayout rootView;

    private long mDirtyFlags = -1L;

    public FriendsTabBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FriendsTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The cast fails with ClassCastException if the layout's root is not a FrameLayout.
        this.rootView = (FrameLayout) bindings[0];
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
