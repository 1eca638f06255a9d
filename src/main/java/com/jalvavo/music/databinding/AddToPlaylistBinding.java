/*
 * Binds the add-to-playlist dialog to a LocalLibraryViewModel: the list shows the view model's
 * adapter, and the create and cancel buttons forward clicks to it. setViewModel marks bit 0x1 and
 * invalidateAll marks 0x2. executeBindings swaps the adapter on either bit but attaches the click
 * listener only on 0x2, because the listener finds the current view model when clicked.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.library.LocalLibraryViewModel;
import com.music.free.online.infinity.R;

/**
 * The add-to-playlist dialog (dialog_add2playlist) over a LocalLibraryViewModel: its playlists, create and
 * cancel.
 */
public class AddToPlaylistBinding extends ViewDataBinding {
    /**
     * Layout ids map to slots 1 to 4 of the array mapBindings returns, which is why 5 slots are
     * requested.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.create_button, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.cancel_button, 4);
    }

    private final TextView titleText;
    private final TextView createButton;
    private final RecyclerView recyclerView;
    private final TextView cancelButton;

    private LocalLibraryViewModel viewModel;
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Looked up at click time, so a view model set after the listeners were attached still
            // gets the clicks; with none set, the click is dropped.
            LocalLibraryViewModel viewModel = AddToPlaylistBinding.this.viewModel;
            if (viewModel == null) {
                return;
            }
            if (view == createButton) {
                viewModel.onCreatePlaylist(view);
            } else {
                viewModel.onCancel(view);
            }
        }
    };
    private long mDirtyFlags = -1L;

    public AddToPlaylistBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private AddToPlaylistBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.createButton = (TextView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.cancelButton = (TextView) bindings[4];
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
            setViewModel((LocalLibraryViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(LocalLibraryViewModel viewModel) {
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
            // Reading and zeroing the flags in one locked step lets a setter that runs during this
            // pass mark bits for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            recyclerView.setAdapter(viewModel != null ? viewModel.adapter : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            createButton.setOnClickListener(mClickListener);
            cancelButton.setOnClickListener(mClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable is registered, so there is never a field
        // change to act on.
        return false;
    }
}
