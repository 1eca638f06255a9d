/*
 * Binds the video menu dialog. Four rows found by id share one click listener that forwards the
 * clicked view to the LibraryMenuViewModel. The view model's visibility fields decide whether the
 * share, power save and sleep timer rows show. Setting the view model marks bit 0x1, and the
 * constructor's invalidateAll marks 0x2. executeBindings applies the visibilities when either bit
 * is dirty and a model is set. It attaches the listeners only on a full rebind, because the
 * listener looks up the view model itself on each click.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.library.LibraryMenuViewModel;
import com.music.free.online.infinity.R;

/**
 * The video menu dialog (dialog_play_edit): add to playlist, share, power save and sleep timer rows of a
 * LibraryMenuViewModel.
 */
public class PlayEditBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.add_playlist_layout, 1);
        sViewsWithIds.put(R.id.share_playlist_layout, 2);
        sViewsWithIds.put(R.id.power_save_mode_layout, 3);
        sViewsWithIds.put(R.id.sleep_timer_layout, 4);
    }

    /**
     * Typed as plain View because only visibility and a click listener are ever set on these rows.
     */
    private final View addPlaylistLayout;
    public final TextView shareView;
    private final View powerSaveLayout;
    private final View sleepTimerLayout;

    private LibraryMenuViewModel viewModel;
    /**
     * Reads the current view model at click time, so one listener instance serves every view
     * model; clicks before one is set are dropped.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (PlayEditBinding.this.viewModel != null) {
                PlayEditBinding.this.viewModel.handleClick(view);
            }
        }
    };
    private long mDirtyFlags = -1L;

    public PlayEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private PlayEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.addPlaylistLayout = (View) bindings[1];
        this.shareView = (TextView) bindings[2];
        this.powerSaveLayout = (View) bindings[3];
        this.sleepTimerLayout = (View) bindings[4];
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
            setViewModel((LibraryMenuViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(LibraryMenuViewModel viewModel) {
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
        // Mask 0x3 covers both the view-model bit and the full-rebind bit. The add-playlist row
        // gets no visibility here, so it keeps its layout value. With a null view model, the rows
        // keep whatever visibility they last had.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            shareView.setVisibility(viewModel.shareVisibility);
            powerSaveLayout.setVisibility(viewModel.powerSaveVisibility);
            sleepTimerLayout.setVisibility(viewModel.sleepTimerVisibility);
        }
        // Only bit 0x2 attaches listeners. Example: setViewModel after construction dirties only
        // 0x1, so this block is skipped and the listeners attached on the first pass stay in
        // place.
        if ((dirtyFlags & 0x2L) != 0) {
            addPlaylistLayout.setOnClickListener(mClickListener);
            shareView.setOnClickListener(mClickListener);
            powerSaveLayout.setOnClickListener(mClickListener);
            sleepTimerLayout.setOnClickListener(mClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
