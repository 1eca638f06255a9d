/*
 * Binds the play queue menu dialog. An icon, a title, a subtitle and the save-playlist and
 * clear-queue rows are found by id, and a LocalMusicActionViewModel supplies the header values and
 * receives the clicks. Setting the view model dirties bit 0x1, and the constructor's full rebind
 * dirties 0x2. executeBindings copies the icon resource and the texts when either bit is dirty and
 * a model is set. It attaches the shared click listener only on a full rebind, and clicks forward
 * the clicked view to onAction, so one handler serves both rows.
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

import com.jalvavo.music.viewmodels.library.LocalMusicActionViewModel;
import com.music.free.online.infinity.R;

/**
 * The play queue menu (dialog_musicplay_edit): icon, title and subtitle and the save and clear rows of a
 * LocalMusicActionViewModel.
 */
public class PlayQueueDialogBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.subtitle, 3);
        sViewsWithIds.put(R.id.save_playlist, 4);
        sViewsWithIds.put(R.id.clear_queue, 5);
    }

    private final ImageView icon;
    private final TextView title;
    private final TextView subtitle;
    private final TextView savePlaylist;
    private final TextView clearQueue;

    private LocalMusicActionViewModel viewModel;
    /**
     * Looks up the view model at each click, so replacing it needs no new listener; before one is
     * set, clicks do nothing.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (viewModel != null) {
                viewModel.onAction(view);
            }
        }
    };
    private long mDirtyFlags = -1L;

    public PlayQueueDialogBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PlayQueueDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.icon = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        this.subtitle = (TextView) bindings[3];
        this.savePlaylist = (TextView) bindings[4];
        this.clearQueue = (TextView) bindings[5];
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
            setViewModel((LocalMusicActionViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(LocalMusicActionViewModel viewModel) {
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
        // Mask 0x3 joins the view-model bit 0x1 and the full-rebind bit 0x2. viewModel.type is
        // passed to setImageResource as a drawable resource id. With no view model set, the icon
        // and texts keep their last values.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            icon.setImageResource(viewModel.type);
            TextViewBindingAdapter.setText(title, viewModel.title);
            TextViewBindingAdapter.setText(subtitle, viewModel.subtitle);
        }
        // Example: a setViewModel after the first pass leaves flags 0x1, and 0x1 & 0x2 is 0, so
        // the listeners from the first pass are kept rather than set again.
        if ((dirtyFlags & 0x2L) != 0) {
            savePlaylist.setOnClickListener(mClickListener);
            clearQueue.setOnClickListener(mClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
