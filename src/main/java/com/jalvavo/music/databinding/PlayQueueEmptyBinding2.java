/*
 * Binds the queue header row. The title text shows the title of a DbMusic set under id 74, and the
 * menu button is exposed as a field for callers to wire. setMusic marks bit 0x1 and requests a
 * rebind. executeBindings rewrites the title whenever the music bit or the full-rebind bit is
 * dirty.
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

/** The queue header row (play_queue_empty): the current song and the queue menu button. */
public class PlayQueueEmptyBinding2 extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Title at slot 1 and menu at slot 2, with slot 0 the root; hence the three slots passed
        // in the constructor.
        sViewsWithIds.put(R.id.title_text, 1);
        sViewsWithIds.put(R.id.menu_view, 2);
    }

    private final TextView titleText;
    public final ImageView menuView;

    private DbMusic music;
    /**
     * Bit 0x1 is music and 0x2 the full rebind set by invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PlayQueueEmptyBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PlayQueueEmptyBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.titleText = (TextView) bindings[1];
        this.menuView = (ImageView) bindings[2];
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
            mDirtyFlags = 0;
        }
        // Mask 0x3 fires on either bit. A null music passes null to the adapter rather than
        // skipping it, so the title does not keep the previous song's text. Example:
        // setMusic(null) after a song leaves flags 0x1, the mask passes, and the title is emptied.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleText, music != null ? music.title : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside a DbMusic are not picked up until
        // setMusic is called again.
        return false;
    }
}
