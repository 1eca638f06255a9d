/*
 * Binds a grid layout whose FrameLayout root holds a GridRecycleView, and pushes the adapter from
 * a LibraryViewModel into that grid. Setting the view model marks bit 0x1 and requests a rebind,
 * and invalidateAll marks bit 0x2. executeBindings takes and clears both bits under the instance
 * lock; when either is set, it reads the adapter and passes it to LibraryViewModel.bindAdapter.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvavo.music.views.GridRecycleView;
import com.jalvavo.music.viewmodels.library.LibraryViewModel;

public class GridLayoutBinding extends GridLayoutBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No views are looked up by id, so both slots come from the layout's binding tags: the root in
     * slot 0 and the grid in slot 1.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    private final FrameLayout mRoot;

    public GridLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private GridLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
,(GridRecycleView) bindings[1]
        );
        this.mRoot = (FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        // Clearing the tags on both mapped views removes the markers that mapBindings used to find
        // them.
        this.gridView.setTag(null);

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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            setLibraryViewModel((LibraryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLibraryViewModel(LibraryViewModel libraryViewModel) {
        this.libraryViewModel = libraryViewModel;
        synchronized(this) {
            // Bit 0x1 records that the view model changed, and it is ORed in so that a pending
            // invalidate-all bit survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jalvavo.music.viewmodels.library.adapter.PlaylistAdapter libraryViewModelAdapter = null;
        LibraryViewModel viewModel = this.libraryViewModel;


        // Mask 0x3 covers both bits. For example, after construction the flags are 0x2, and
        // setLibraryViewModel makes them 0x3; the next pass copies 0x3, clears the field and runs
        // this branch. With a null view model the adapter stays null, and bindAdapter still
        // receives that null.
        if ((dirtyFlags & 0x3L) != 0) {


            if (viewModel != null) {
                // read viewModel.adapter
                libraryViewModelAdapter = viewModel.adapter;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            LibraryViewModel.bindAdapter(this.gridView, libraryViewModelAdapter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
