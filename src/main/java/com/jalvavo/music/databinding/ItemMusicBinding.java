/*
 * Binds a MusicMenuViewModel to the item menu dialog: the title, the subtitle and the visibility
 * of each action row come from the model, and every row sends its clicks to the model's
 * onMenuClick. setViewModel marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings applies
 * the model's values on either bit but attaches the click listener only on 0x2. The listener reads
 * the current viewModel at click time, so replacing the model needs no new listeners.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.library.MusicMenuViewModel;
import com.music.free.online.infinity.R;

/**
 * The item menu dialog (dialog_playlist_edit): cover, title and subtitle and one row per action, shown and
 * handled by a MusicMenuViewModel.
 */
public class ItemMusicBinding extends ViewDataBinding {
    /**
     * Thirteen ids fill slots 1 to 13, and the constructor casts each slot by the same number, so
     * the two lists must change together.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cover, 1);
        sViewsWithIds.put(R.id.icon_view, 2);
        sViewsWithIds.put(R.id.title_view, 3);
        sViewsWithIds.put(R.id.subtitle_view, 4);
        sViewsWithIds.put(R.id.play_next_layout, 5);
        sViewsWithIds.put(R.id.add_queue_layout, 6);
        sViewsWithIds.put(R.id.add_playlist_layout, 7);
        sViewsWithIds.put(R.id.share_music_layout, 8);
        sViewsWithIds.put(R.id.edit_layout, 9);
        sViewsWithIds.put(R.id.remove_layout, 10);
        sViewsWithIds.put(R.id.delete_layout, 11);
        sViewsWithIds.put(R.id.delete_music_layout, 12);
        sViewsWithIds.put(R.id.cancel_layout, 13);
    }

    /**
     * executeBindings never writes cover or iconView.
     */
    public final ImageView cover;
    public final ImageView iconView;
    public final TextView titleView;
    public final TextView subtitleView;
    /**
     * The action rows are kept as plain Views because only their visibility and click listener are
     * set.
     */
    private final View playNextLayout;
    private final View addQueueLayout;
    private final View addPlaylistLayout;
    private final View shareMusicLayout;
    private final View editLayout;
    private final View removeLayout;
    private final View deleteLayout;
    private final View deleteMusicLayout;
    private final View cancelLayout;

    private MusicMenuViewModel viewModel;
    /**
     * One listener serves all nine rows, and onMenuClick receives the clicked view to tell them
     * apart. Clicks that arrive before a model is set are dropped.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (ItemMusicBinding.this.viewModel != null) {
                ItemMusicBinding.this.viewModel.onMenuClick(view);
            }
        }
    };
    private long mDirtyFlags = -1L;

    public ItemMusicBinding(DataBindingComponent bindingComponent, View root) {
        // The count 14 is the root plus the thirteen ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, null, sViewsWithIds));
    }

    private ItemMusicBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cover = (ImageView) bindings[1];
        this.iconView = (ImageView) bindings[2];
        this.titleView = (TextView) bindings[3];
        this.subtitleView = (TextView) bindings[4];
        this.playNextLayout = (View) bindings[5];
        this.addQueueLayout = (View) bindings[6];
        this.addPlaylistLayout = (View) bindings[7];
        this.shareMusicLayout = (View) bindings[8];
        this.editLayout = (View) bindings[9];
        this.removeLayout = (View) bindings[10];
        this.deleteLayout = (View) bindings[11];
        this.deleteMusicLayout = (View) bindings[12];
        this.cancelLayout = (View) bindings[13];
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
            setViewModel((MusicMenuViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(MusicMenuViewModel viewModel) {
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
        // With a null view model this block is skipped, so the texts and visibilities keep
        // whatever the last model set, and setting null does not clear them. Example: the
        // constructor leaves the flags at 0x2, so the first pass skips this block and only
        // attaches listeners; a later setViewModel(m) sets 0x1, so the next pass writes m's values
        // and leaves the listeners alone.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            TextViewBindingAdapter.setText(titleView, viewModel.title);
            TextViewBindingAdapter.setText(subtitleView, viewModel.subtitle);
            playNextLayout.setVisibility(viewModel.playNextVisibility);
            addQueueLayout.setVisibility(viewModel.addQueueVisibility);
            addPlaylistLayout.setVisibility(viewModel.addPlaylistVisibility);
            shareMusicLayout.setVisibility(viewModel.shareVisibility);
            editLayout.setVisibility(viewModel.editVisibility);
            removeLayout.setVisibility(viewModel.removeVisibility);
            deleteLayout.setVisibility(viewModel.deleteVisibility);
            deleteMusicLayout.setVisibility(viewModel.deleteMusicVisibility);
            cancelLayout.setVisibility(viewModel.cancelVisibility);
        }
        // Only invalidateAll sets 0x2, and the constructor calls it, so the listeners are attached
        // on the first pass and again after any later invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {
            playNextLayout.setOnClickListener(mClickListener);
            addQueueLayout.setOnClickListener(mClickListener);
            addPlaylistLayout.setOnClickListener(mClickListener);
            shareMusicLayout.setOnClickListener(mClickListener);
            editLayout.setOnClickListener(mClickListener);
            removeLayout.setOnClickListener(mClickListener);
            deleteLayout.setOnClickListener(mClickListener);
            deleteMusicLayout.setOnClickListener(mClickListener);
            cancelLayout.setOnClickListener(mClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
