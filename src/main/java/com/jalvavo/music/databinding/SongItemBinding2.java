/*
 * Binds a song row to a CloudMusicActionViewModel. Its type picks the icon, its title and subtitle
 * fill the two text views, and one shared listener handles clicks on both the row container and
 * the more button. setViewModel marks bit 0x1 and invalidateAll marks 0x2; executeBindings rebinds
 * all four outputs when either bit is set. No observables are registered, so field changes on the
 * view model appear only after setViewModel or invalidateAll.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvavo.music.viewmodels.library.CloudMusicActionViewModel;
import com.music.free.online.infinity.R;

public class SongItemBinding2 extends AbstractSongItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first bind with a view model and then reused. The same instance is attached
     * to both clickable views.
     */
    private SongItemClickListener mListener;
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootLayout;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only slot 6 is found by id. Slots 0 to 5 come from binding tags, so those are the views
        // whose tags are cleared below.
        sViewsWithIds.put(R.id.item_song_name, 6);
    }

    public SongItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SongItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6, the only view found by id, goes to the duration field; executeBindings never
        // writes to it.
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[6]
                , (android.widget.LinearLayout) bindings[5]
        );
        // Tags are cleared on every view found through a binding tag, now that the slot lookup is
        // done.
        this.itemContainer.setTag(null);
        this.icon.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.moreButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x2 is inside the 0x3 mask, so a full invalidation rewrites the icon, both texts and both
     * listeners.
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
                setViewModel((CloudMusicActionViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(CloudMusicActionViewModel ViewModel) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once into a local, so one pass uses a single view model even if
        // setViewModel is called during it.
        com.jalvavo.music.viewmodels.library.CloudMusicActionViewModel viewModel = mViewModel;
        com.jalvavo.music.databinding.SongItemBinding2.SongItemClickListener viewModelOnAction = null;
        int viewModelAction = 0;
        java.lang.String viewModelSongName = null;
        java.lang.String viewModelSongArtistAlbum = null;

        // Either bit, 0x1 for a new model or 0x2 for a full invalidation, triggers a full re-read,
        // since every output comes from the model.
        if ((dirtyFlags & 0x3L) != 0) {

                // Without a model, the action stays 0, the texts stay null and the listener stays
                // null.
                if (viewModel != null) {
                    viewModelAction = viewModel.type;
                    // withViewModel returns the cached listener pointed at this model, creating it
                    // only the first time.
                    viewModelOnAction = (((mListener == null) ? (mListener = new com.jalvavo.music.databinding.SongItemBinding2.SongItemClickListener()) : mListener).withViewModel(viewModel));
                    viewModelSongArtistAlbum = viewModel.subtitle;
                    viewModelSongName = viewModel.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.itemContainer.setOnClickListener(viewModelOnAction);
            // The view model's static helper chooses the icon from the integer type; with no model
            // it receives 0.
            com.jalvavo.music.viewmodels.library.CloudMusicActionViewModel.bindImageResource(this.icon, viewModelAction);
            TextViewBindingAdapter.setText(this.title, viewModelSongName);
            TextViewBindingAdapter.setText(this.subtitle, viewModelSongArtistAlbum);
            // Both views share the same listener, so onAction receives the clicked view and gets
            // either the container or the more button.
            this.moreButton.setOnClickListener(viewModelOnAction);
        }
    }
    // Listener Stub Implementations
    public static class SongItemClickListener implements android.view.View.OnClickListener{
        private CloudMusicActionViewModel mViewModel;

        /**
         * Returns null for a null model, so setOnClickListener(null) removes the click handler
         * rather than attaching one with no model.
         */
        public SongItemClickListener withViewModel(com.jalvavo.music.viewmodels.library.CloudMusicActionViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the model bound at the last rebind; this listener is
            // attached only when that model was non-null.
            this.mViewModel.onAction(arg0);
        }
    }
}
