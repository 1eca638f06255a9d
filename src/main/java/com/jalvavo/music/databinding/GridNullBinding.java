/*
 * Binds a grid recycler view on an album list screen to an AlbumListViewModel, with a null-content
 * placeholder whose image, layout and text are found by view id. Setting the view model sets dirty
 * bit 2 and invalidateAll sets bit 4. When either bit is present, executeBindings passes the view
 * model's albumsFragment to GenreListViewModel.bindAdapter for the grid. No observable fields are
 * watched, so the grid changes only on a new view model or a full invalidation.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.music.free.online.infinity.R;

public class GridNullBinding extends AbstractGridBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {
        // Maps layout view ids to binding indices 2, 3 and 4 so mapBindings fills those slots by
        // id; index 0 is the root container and index 1 is the grid.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.null_content, 2);
        viewsWithIds.put(R.id.img_null, 3);
        viewsWithIds.put(R.id.txt_null, 4);
    }

    private final RelativeLayout nullContainer;

    private long dirtyFlags = -1L;

    public GridNullBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private GridNullBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots are reserved, which is why onFieldChange below always returns
        // false.
        super(bindingComponent, root, 0, (com.jalvavo.music.views.GridRecycleView) bindings[1]
                , (android.widget.ImageView) bindings[3], (android.widget.RelativeLayout) bindings[2], (android.widget.TextView) bindings[4]);

        this.gridView.setTag(null);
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
                setRootView((android.view.View) variable);
                return true;
            case 70:
                setViewModel((com.jalvavo.music.viewmodels.AlbumListViewModel) variable);
                return true;
        }
        return false;
    }

    public void setRootView(android.view.View RootView) {
        // Writes into the inherited mListHeader field; no dirty bit is set and executeBindings
        // does not read it.
        this.mListHeader = RootView;
    }

    @Override
    public void setViewModel(com.jalvavo.music.viewmodels.AlbumListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.jalvavo.music.fragments.BackAdapter viewModelAlbumsFragment = null;
        com.jalvavo.music.viewmodels.AlbumListViewModel viewModel = mViewModel;

        // Mask 6 covers bit 2 (new view model) and bit 4 (invalidateAll); a null view model sends
        // a null adapter value to bindAdapter.
        if ((dirtyFlags & 6) != 0) {


            if (viewModel != null) {
                viewModelAlbumsFragment = viewModel.albumsFragment;
            }
        }
        if ((dirtyFlags & 6) != 0) {
            com.jalvavo.music.viewmodels.GenreListViewModel.bindAdapter(this.gridView, viewModelAlbumsFragment);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
