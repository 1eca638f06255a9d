/*
 * Binds the country list screen by handing the view model's adapter to the list through the static
 * CountryListViewModel.bindAdapter. setViewModel marks bit 0x1 and invalidateAll marks 0x2, and
 * either bit makes executeBindings call bindAdapter again.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvavo.music.viewmodels.CountryListViewModel;
import com.jalvavo.music.views.LinearRecyclerView;
import com.music.free.online.infinity.R;

/** The country list screen (activity_country); the list shows the CountryListViewModel's adapter. */
public class CountryCallback extends ViewDataBinding {
    /**
     * The toolbar and the list occupy slots 1 and 2 of a 3-entry mapBindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public final Toolbar toolbar;
    private final LinearRecyclerView recyclerView;

    private CountryListViewModel viewModel;
    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2, so the first
     * pass always binds the adapter.
     */
    private long mDirtyFlags = -1L;

    public CountryCallback(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CountryCallback(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.toolbar = (Toolbar) bindings[1];
        this.recyclerView = (LinearRecyclerView) bindings[2];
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
        // 18 is the view-model variable id; other ids return false.
        if (18 == variableId) {
            setViewModel((CountryListViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(CountryListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // bindAdapter runs even without a view model and then receives null, so handling a
            // missing adapter is left to bindAdapter.
            CountryListViewModel.bindAdapter(recyclerView, viewModel != null ? viewModel.adapter : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this always returns false.
        return false;
    }
}
