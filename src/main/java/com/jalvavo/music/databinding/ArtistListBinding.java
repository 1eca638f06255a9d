/*
 * Binds an artist-list layout whose root is a RelativeLayout and whose one id-mapped child is a
 * RecyclerView. The constructor maps views into a two-slot array, passes slot 1 to the base class,
 * keeps slot 0 as the root, then marks everything dirty and requests a rebind. Dirty state lives
 * in mDirtyFlags under the instance lock: executeBindings takes and clears it, and
 * hasPendingBindings reports whether any bit is set.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.music.free.online.infinity.R;

public class ArtistListBinding extends ArtistListBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with id artist_list goes into slot 1, and slot 0 is the root, so mapBindings is
        // asked for two slots.
        sViewsWithIds.put(R.id.artist_list, 1);
    }

    private final RelativeLayout mRoot;

    private long mDirtyFlags = -1L;

    public ArtistListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ArtistListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
,0, (RecyclerView) bindings[1]
        );
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the invalidate-all bit, and this assignment replaces any flags set
            // earlier.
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 7 is the only one accepted; any other id returns false so the caller knows
        // nothing was set.
        if (7 == variableId) {
            setViewModel((com.jalvavo.music.viewmodels.ArtistListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(com.jalvavo.music.viewmodels.ArtistListViewModel ViewModel) {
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
