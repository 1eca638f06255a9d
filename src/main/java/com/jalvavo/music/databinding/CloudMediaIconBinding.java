/*
 * Binds a CloudMedia to a layout with a RelativeLayout in slot 0 and an icon ImageView in slot 1.
 * The public constructor maps the view tree into a two-slot array. The private constructor unpacks
 * that array, clears the RelativeLayout's tag and schedules a first pass. Pending work is one
 * dirty-flag word: invalidateAll sets it and executeBindings clears it. No view is written from
 * the media.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.facebook.ads.R;

import music.commonlibrary.cloudDataSource.CloudMedia;

public class CloudMediaIconBinding extends CloudMediaItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 of the bindings array is found by this view id; slot 0 is mapped without an id
        // entry.
        sViewsWithIds.put(R.id.icon, 1);
    }

    // views
    private final RelativeLayout mRootLayout;
    /**
     * Starts at -1, all bits set, so hasPendingBindings is already true before the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    public CloudMediaIconBinding(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 2, sIncludes, sViewsWithIds));
    }

    private CloudMediaIconBinding(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0
                , (ImageView) bindings[1]
        );
        this.mRootLayout = (RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 18 is accepted; any other id returns false and leaves media as it was.
        if (18 == variableId) {
            setMedia((CloudMedia) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMedia(@Nullable CloudMedia Media) {
        this.media = Media;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock makes hasPendingBindings false until
            // invalidateAll sets them again.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
