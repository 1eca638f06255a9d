/*
 * Binds a folder row to a LibrarySection: the title goes into folderName and the count into
 * folderInfo. setViewModel marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings takes
 * those bits and, if either is set, re-reads both values and writes them. No observables are
 * registered, so the row changes only when setViewModel or invalidateAll runs again.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvavo.music.viewmodels.library.libraryBean.LibrarySection;
import com.music.free.online.infinity.R;

public class FolderItemBinding extends AbstractFolderItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;
    private final RelativeLayout mRootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are found by view id, and slots 0 to 2 through binding tags, which is why
        // only those three views have their tags cleared below.
        sViewsWithIds.put(R.id.folder_item_container, 3);
        sViewsWithIds.put(R.id.folder_icon, 4);
        sViewsWithIds.put(R.id.folder_more, 5);
        sViewsWithIds.put(R.id.folder_info, 6);
    }

    public FolderItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FolderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because nothing here calls updateRegistration. Slots 1 and 2 are
        // the two text views this class writes to.
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
        );

        folderName.setTag(null);
        mRootLayout = (android.widget.RelativeLayout) bindings[0];
        mRootLayout.setTag(null);
        this.folderInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 falls inside the 0x3 mask in executeBindings, so it forces both texts to be rewritten.
     */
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
                setViewModel((LibrarySection) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(LibrarySection ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false ;    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, so a setViewModel call during binding
        // sets a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCount = null;
        java.lang.String viewModelTitle = null;
        com.jalvavo.music.viewmodels.library.libraryBean.LibrarySection viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null view model leaves both strings null, and both text views are then set to
                // null rather than keeping their old text.
                if (viewModel != null) {
                    viewModelCount = viewModel.getCount();
                    viewModelTitle = viewModel.getTitle();
                }
        }
        // This repeats the read-phase mask, so both views are written whenever either bit was set.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.folderName, viewModelTitle);
            TextViewBindingAdapter.setText(this.folderInfo, viewModelCount);
        }
    }
}
