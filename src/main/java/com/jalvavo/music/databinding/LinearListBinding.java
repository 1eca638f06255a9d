/*
 * Binds a linear recycler view to the adapter of a GenreListViewModel, with a null-content image,
 * layout and text found by view id. setViewModel sets dirty bit 1 and invalidateAll sets bit 4.
 * executeBindings tests mask 5 and hands the view model's adapter straight to
 * recyclerView.setAdapter. No observable is registered, so the adapter is reapplied only on a new
 * view model or a full invalidation.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.music.free.online.infinity.R;

public class LinearListBinding extends LinearListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.null_content, 2);
        viewsWithIds.put(R.id.img_null, 3);
        viewsWithIds.put(R.id.txt_null, 4);
    }

    private final RelativeLayout nullContainer;

    /**
     * Bit 1 means a new view model and bit 4 a full invalidation; the constructor's invalidateAll
     * call replaces the initial -1 with 4.
     */
    private long dirtyFlags = -1L;

    public LinearListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private LinearListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.jalvavo.music.views.LinearRecyclerView) bindings[1]
                , (android.widget.ImageView) bindings[3], (android.widget.RelativeLayout) bindings[2], (android.widget.TextView) bindings[4]);

        this.recyclerView.setTag(null);
        this.nullContainer = (android.widget.RelativeLayout) bindings[0];
        this.nullContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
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
            // Only variable ids 49 and 68 are handled; any other id returns false so the caller
            // knows it was not applied.
            case 49:
                setViewModel((com.jalvavo.music.viewmodels.GenreListViewModel) variable);
                return true;
            case 68:
                setRootView((android.view.View) variable);
                return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.jalvavo.music.viewmodels.GenreListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    /**
     * Stored only; it sets no dirty bit and no view in this binding reads it.
     */
    public void setRootView(android.view.View RootView) {
        this.rootView = RootView;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.jalvavo.music.fragments.GenreListAdapter viewModelAdapter = null;
        com.jalvavo.music.viewmodels.GenreListViewModel viewModel = this.viewModel;

        // Example: setViewModel alone gives flags 1 and 1 & 5 is 1, so the adapter is set; after
        // the pass the flags are 0, so hasPendingBindings returns false.
        if ((dirtyFlags & 5) != 0) {


            if (viewModel != null) {
                // read viewModel.adapter
                viewModelAdapter = viewModel.adapter;
            }
        }
        if ((dirtyFlags & 5) != 0) {
            // With a null view model the adapter argument is null.
            this.recyclerView.setAdapter(viewModelAdapter);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
