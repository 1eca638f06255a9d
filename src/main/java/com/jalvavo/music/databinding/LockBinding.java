/*
 * Binds the lock screen. The top layout, time, date and web views are found by id once, at
 * construction, and exposed as final fields for callers to fill. A LockViewModel is held under
 * variable id 18. setViewModel marks bit 0x1 and requests a rebind, but executeBindings writes
 * nothing into the views, so a pass only clears the dirty flags.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.LockViewModel;
import com.music.free.online.infinity.R;

/** The lock screen (activity_lock) and its LockViewModel. */
public class LockBinding extends ViewDataBinding {
    /**
     * Maps each layout id to its slot in the array mapBindings returns; slot 0 is the root, so the
     * views start at 1 and must match the casts in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.time_text, 2);
        sViewsWithIds.put(R.id.date_text, 3);
        sViewsWithIds.put(R.id.web_view, 4);
    }

    public final RelativeLayout topLayout;
    public final TextView timeText;
    public final TextView dateText;
    public final WebView webView;

    private LockViewModel viewModel;
    /**
     * Bit 0x1 tracks viewModel and 0x2 a full rebind; invalidateAll in the constructor replaces
     * the -1 start value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public LockBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root plus the four mapped views, matching the highest index 4 in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LockBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.topLayout = (RelativeLayout) bindings[1];
        this.timeText = (TextView) bindings[2];
        this.dateText = (TextView) bindings[3];
        this.webView = (WebView) bindings[4];
        root.setTag(null);
        // Clears the tag the layout's root carried, then tags the root with this binding so the
        // binding can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x2 left by construction, means a rebind is still owed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (18 == variableId) {
            setViewModel((LockViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(LockViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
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
