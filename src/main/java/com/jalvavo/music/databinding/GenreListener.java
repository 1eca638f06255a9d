/*
 * Binds the language screen's list to the adapter held by a GenreListViewModel2 and exposes its
 * back button. setViewModel, or setVariable with id 18, stores the model and marks bit 0x1, while
 * invalidateAll marks 0x2. On the next executeBindings, either bit makes it hand the model's
 * adapter to GenreListViewModel2.bindAdapter, the only call in this class that touches the list.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvavo.music.viewmodels.GenreListViewModel2;
import com.jalvavo.music.views.LinearRecyclerView;
import com.music.free.online.infinity.R;

/** The language screen (activity_language); the list shows the GenreListViewModel2's adapter. */
public class GenreListener extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back_button, 1);
        sViewsWithIds.put(R.id.recycler_view, 2);
    }

    public final ImageView backButton;
    /**
     * Private, so other classes reach the list only through the adapter that executeBindings
     * passes in.
     */
    private final LinearRecyclerView recyclerView;

    private GenreListViewModel2 viewModel;
    private long mDirtyFlags = -1L;

    public GenreListener(DataBindingComponent bindingComponent, View root) {
        // The count 3 is the root plus back_button and recycler_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private GenreListener(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.backButton = (ImageView) bindings[1];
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
        if (18 == variableId) {
            setViewModel((GenreListViewModel2) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(GenreListViewModel2 viewModel) {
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
            // Without a view model the adapter argument is null. The constructor leaves the flags
            // at 0x2, so the first pass runs before any setViewModel and passes null.
            GenreListViewModel2.bindAdapter(recyclerView, viewModel != null ? viewModel.adapter : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
