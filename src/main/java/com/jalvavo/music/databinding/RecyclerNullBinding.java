/*
 * Binds an artist list recycler view to an ArtistListViewModel2, with a null-content image, layout
 * and text found by view id. setViewModel (variable id 28) sets dirty bit 2 and invalidateAll sets
 * bit 4. When mask 6 matches, executeBindings passes the view model's artistFragment to
 * recyclerView.setAdapter. With zero local field slots nothing is observed, so only a new view
 * model or a full invalidation reapplies the adapter.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvavo.music.viewmodels.ArtistListViewModel2;
import com.music.free.online.infinity.R;

public class RecyclerNullBinding extends RecyclerBaseBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.null_content, 2);
        viewsWithIds.put(R.id.img_null, 3);
        viewsWithIds.put(R.id.txt_null, 4);
    }

    private final RelativeLayout nullContainer;

    private long dirtyFlags = -1L;

    public RecyclerNullBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private RecyclerNullBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 is the recycler view and indices 2 to 4 come from viewsWithIds; index 0 is the
        // root container, kept in nullContainer.
        super(bindingComponent, root, 0, (RecyclerView) bindings[1]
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
            case 68:
                setRootView((View) variable);
                return true;
            case 28:
                setViewModel((ArtistListViewModel2) variable);
                return true;
        }
        return false;
    }

    /**
     * Only stores the view; no dirty bit is set, so no rebind follows.
     */
    public void setRootView(View RootView) {
        this.rootView = RootView;
    }

    @Override
    public void setViewModel(ArtistListViewModel2 ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.jalvavo.music.fragments.ArtistListAdapter viewModelArtistFragment = null;
        ArtistListViewModel2 viewModel = this.viewModel;

        // Example: after setViewModel the flags are 2 and 2 & 6 is 2, so the adapter is read; a
        // null view model yields a null adapter argument.
        if ((dirtyFlags & 6) != 0) {


            if (viewModel != null) {
                viewModelArtistFragment = viewModel.artistFragment;
            }
        }
        if ((dirtyFlags & 6) != 0) {
            this.recyclerView.setAdapter(viewModelArtistFragment);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
