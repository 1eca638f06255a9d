/*
 * Resolves the views of a feedback item layout and hands them to the SplashPageBinding
 * constructor. It binds no variables: executeBindings only clears the dirty flag, and setVariable
 * stores nothing. After the constructor has found the views, nothing in this class changes them.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.music.free.online.infinity.R;

public class FeedbackItemBinding extends SplashPageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final RelativeLayout mRootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 6 are found by id, and the root at slot 0 through its binding tag. The title
        // id comes from com.facebook.ads.R rather than the app's R class.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(com.facebook.ads.R.id.title, 2);
        sViewsWithIds.put(com.music.free.online.infinity.R.id.mes, 3);
        sViewsWithIds.put(com.music.free.online.infinity.R.id.index_1, 4);
        sViewsWithIds.put(com.music.free.online.infinity.R.id.index_2, 5);
        sViewsWithIds.put(com.music.free.online.infinity.R.id.submit, 6);
    }

    public FeedbackItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FeedbackItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow the table above: 1 is image, 4 and 5 are index_1 and index_2, 3 is
        // mes, 6 is submit and 2 is title, passed in the superclass's parameter order.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[2]
        );

        mRootLayout = (android.widget.RelativeLayout) bindings[0];
        mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * With no variables, the single bit 0x1 only marks that a pass is due.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flag is taken and cleared under the lock; nothing else happens, because no view
        // depends on a variable.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist (localFieldCount is 0), so no change ever requests a rebind.
        return false ;    }
}
