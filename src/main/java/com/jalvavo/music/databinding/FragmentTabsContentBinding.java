/*
 * Wraps an inflated tabbed page so callers reach its toolbar, title and tab strip as fields
 * instead of by lookup. The constructor maps the tagged views once, registers itself on the root
 * and calls invalidateAll, which schedules one executeBindings pass. That pass has nothing to copy
 * and only clears the dirty flag, so hasPendingBindings turns false after it.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavo.music.views.LibSlidingTabStrip;
import com.music.free.online.infinity.R;

/** A tabbed library page (fragment_tabs_content): toolbar with title, tab strip and content. */
public class FragmentTabsContentBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tool_bar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tab_strip, 3);
    }

    public final Toolbar toolBar;
    public final TextView tvTitle;
    public final LibSlidingTabStrip tabStrip;

    private long mDirtyFlags = -1L;

    public FragmentTabsContentBinding(DataBindingComponent bindingComponent, View root) {
        // The count 4 is the root plus the three ids above; a new id needs a new slot and a larger
        // count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentTabsContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolBar = (Toolbar) bindings[1];
        this.tvTitle = (TextView) bindings[2];
        this.tabStrip = (LibSlidingTabStrip) bindings[3];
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
