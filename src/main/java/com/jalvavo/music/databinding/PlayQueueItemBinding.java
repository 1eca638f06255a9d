/*
 * Binds one row of the play queue. The title and artist of a DbMusic set under id 74 go into the
 * two text views. The drag, play and delete image views are exposed as fields for callers.
 * setMusic marks bit 0x1 and asks for a rebind, and executeBindings writes both texts in one pass
 * when the music bit or the full-rebind bit is dirty.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.free.online.infinity.R;
import music.commonlibrary.datasource.bean.DbMusic;

/** One song of the play queue (layout_music_play_queue): drag handle, play and delete buttons, title and artist. */
public class PlayQueueItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.drag_view, 1);
        sViewsWithIds.put(R.id.play_view, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.subtitle_text, 4);
        sViewsWithIds.put(R.id.delete_view, 5);
    }

    public final ImageView dragView;
    public final ImageView playView;
    private final TextView titleText;
    private final TextView subtitleText;
    public final ImageView deleteView;

    private DbMusic music;
    /**
     * Bit 0x1 tracks music and 0x2 the full rebind from invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PlayQueueItemBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root plus the five ids mapped in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private PlayQueueItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.dragView = (ImageView) bindings[1];
        this.playView = (ImageView) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.subtitleText = (TextView) bindings[4];
        this.deleteView = (ImageView) bindings[5];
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
        if (74 == variableId) {
            setMusic((DbMusic) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setMusic(DbMusic music) {
        this.music = music;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are copied and cleared together under the lock, so a setMusic during this pass
            // leaves a new bit for the next one.
            mDirtyFlags = 0;
        }
        // Both texts share mask 0x3. A null music sets both to null, so the row does not keep the
        // previous song's texts. Example: setMusic(null) gives flags 0x1, and 0x1 & 0x3 is 1, so
        // the title and artist are cleared together.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleText, music != null ? music.title : null);
            TextViewBindingAdapter.setText(subtitleText, music != null ? music.artist : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Edits to the fields of the same DbMusic object are not observed; only a new setMusic
        // call refreshes the row.
        return false;
    }
}
