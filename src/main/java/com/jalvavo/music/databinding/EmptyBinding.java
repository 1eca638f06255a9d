/*
 * Binds a folder list screen, a relative layout holding a linear recycler view and an empty-state
 * view, to a FolderListViewModel. Setting the view model, or a change in its observable empty
 * flag, marks bits in dirtyFlags and asks for a rebind. executeBindings later reads and clears
 * those bits and updates only the views they cover. The recycler gets the view model's adapter
 * through FolderListViewModel.bindAdapter, and the empty view is visible only while empty is true.
 * dirtyFlags is shared between the setters and the binding pass, so every access to it holds the
 * instance lock.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvavo.music.views.EmptyView;

public class EmptyBinding extends LinearRecyclerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = null;
    }

    private final RelativeLayout rootLayout;
    private final EmptyView emptyView;

    /**
     * Bit 1 marks a change in viewModel.empty, bit 4 a new view model and bit 8 a full
     * invalidation; the constructor's invalidateAll call replaces the initial -1 with 8.
     */
    private long dirtyFlags = -1L;

    public EmptyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private EmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved, and it is used as slot 0 for the view model's empty
        // observable; the recycler view is binding index 1 of the three bound views.
        super(bindingComponent, root, 1
                , (com.jalvavo.music.views.LinearRecyclerView) bindings[1]);

        this.recyclerView.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyView = (com.jalvavo.music.views.EmptyView) bindings[2];
        this.emptyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone forces every update, because both masks tested in executeBindings (13
            // and 12) include it.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 14:
                setRootView((View) variable);
                return true;
            case 18:
                setViewModel((com.jalvavo.music.viewmodels.FolderListViewModel) variable);
                return true;
        }
        return false;
    }

    /**
     * Stores the reference only: no dirty bit is set and executeBindings never reads rootView, so
     * no view changes.
     */
    public void setRootView(View RootView) {
        this.rootView = RootView;
    }

    @Override
    public void setViewModel(com.jalvavo.music.viewmodels.FolderListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelEmpty((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelEmpty(ObservableBoolean ViewModelEmpty, int fieldId) {
        // Only field id 0 sets the empty bit; any other field id leaves the flags alone and is
        // reported as unhandled.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits for the next rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.databinding.ObservableBoolean viewModelEmpty = null;
        com.jalvavo.music.viewmodels.FolderListViewModel viewModel = this.viewModel;
        boolean viewModelEmptyGet = false;
        com.jalvavo.music.viewmodels.library.adapter.FolderAdapter viewModelAdapter = null;
        int viewModelEmptyViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 13) != 0) {


            if (viewModel != null) {
                // read viewModel.empty
                viewModelEmpty = viewModel.empty;
            }

            // Slot 0 is re-registered on the current empty observable on each pass, so an
            // observable from a replaced view model no longer reaches onFieldChange; a null view
            // model registers null.
            updateRegistration(0, viewModelEmpty);


            if (viewModelEmpty != null) {
                // read viewModel.empty.get()
                viewModelEmptyGet = viewModelEmpty.get();
            }
            if ((dirtyFlags & 13) != 0) {
                if (viewModelEmptyGet) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }


            // read viewModel.empty.get() ? View.VISIBLE : View.GONE
            viewModelEmptyViewVISIBLEViewGONE = ((viewModelEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            if ((dirtyFlags & 12) != 0) {

                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.adapter;
                }
            }
        }
        // Example: a toggle of empty alone gives dirtyFlags 1; 1 & 12 is 0, so the adapter is not
        // rebound, while 1 & 13 is 1, so visibility is updated.
        if ((dirtyFlags & 12) != 0) {
            com.jalvavo.music.viewmodels.FolderListViewModel.bindAdapter(this.recyclerView, viewModelAdapter);
        }
        if ((dirtyFlags & 13) != 0) {
            this.emptyView.setVisibility(viewModelEmptyViewVISIBLEViewGONE);
        }
    }
}
