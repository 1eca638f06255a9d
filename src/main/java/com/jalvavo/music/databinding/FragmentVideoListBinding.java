/*
 * Exposes the header, list and toolbar of a video playlist page and holds a LibraryBindings view
 * model. setViewModel, also reached through setVariable with id 18, stores the model, marks bit
 * 0x1 dirty, notifies property listeners and asks for a rebind; invalidateAll marks bit 0x2
 * instead. executeBindings clears both bits without writing to any view.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvavo.music.viewmodels.library.LibraryBindings;
import com.jalvavo.music.views.LinearRecyclerView;
import com.music.free.online.infinity.R;
import music.commonui.view.BackView;

/** A video playlist page (fragment_library_playlist_video): toolbar, header and the video list. */
public class FragmentVideoListBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
    }

    public final RelativeLayout headerLayout;
    public final LinearRecyclerView recyclerView;
    public final BackView toolbar;

    private LibraryBindings viewModel;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentVideoListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentVideoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.headerLayout = (RelativeLayout) bindings[1];
        this.recyclerView = (LinearRecyclerView) bindings[2];
        this.toolbar = (BackView) bindings[3];
        root.setTag(null);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id returns false so the caller knows this layout has no such variable; id 18
        // with an object that is not a LibraryBindings throws ClassCastException at the cast.
        if (18 == variableId) {
            setViewModel((LibraryBindings) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(LibraryBindings viewModel) {
        this.viewModel = viewModel;
        // This is the same lock executeBindings takes to clear the flags, so setting a bit here
        // and clearing the flags never interleave.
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
