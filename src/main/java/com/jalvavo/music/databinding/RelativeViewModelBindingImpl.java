/*
 * Binds a search view model to a single relative layout so that tapping the layout calls the
 * model's expandLocalList. setViewModel sets a dirty bit, and executeBindings then attaches a
 * listener or removes it depending on whether a model is present. Nothing is observed here, so a
 * rebind happens only when the view model is replaced or the whole binding is invalidated.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvavo.music.viewmodels.SearchViewModel;

public class RelativeViewModelBindingImpl extends RelativeViewModelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Created lazily and reused, so a new view model only replaces the model the listener calls.
     */
    private RelativeClickListener mClickListener;
    private final RelativeLayout mRoot;
    /**
     * Bit 0x1 means the view model changed and 0x2 means full invalidation. The value starts with
     * all bits set and is replaced by 0x2 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public RelativeViewModelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A single slot is enough because the root layout is the only view this binding touches,
        // so no id table is needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private RelativeViewModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because this binding registers no observables.
        super(bindingComponent, root, 0);
        this.mRoot = (RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (18 == variableId) {
            setViewModel((SearchViewModel) variable);
        } else { return false; }
        return true;
    }

    @Override
    public void setViewModel(SearchViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RelativeClickListener rootClickListener = null;
        SearchViewModel viewModel = this.viewModel;

        // A listener is built only when a view model is present; otherwise rootClickListener stays
        // null.
        if ((dirtyFlags & 0x3) != (0) && viewModel != null) {
            if (this.mClickListener == null) {
                this.mClickListener = new RelativeClickListener();
            }
            rootClickListener = this.mClickListener.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x3) != (0)) {
            // Setting a null listener when the view model is null removes any click action left
            // from an earlier model.
            mRoot.setOnClickListener(rootClickListener);
        }
    }

    public static class RelativeClickListener implements View.OnClickListener {
        private SearchViewModel viewModel;

        public RelativeClickListener setViewModel(SearchViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.expandLocalList(view);
        }
    }

}
