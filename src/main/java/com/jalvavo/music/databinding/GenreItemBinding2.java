/*
 * Binds one DbMusic to the title row of a song list, copying the song's title into count_text.
 * setSong, also reached through setVariable with id 59, stores the song and marks bit 0x1, while
 * invalidateAll marks 0x2. Either bit makes the next executeBindings rewrite the text.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.free.online.infinity.R;
import music.commonlibrary.datasource.bean.DbMusic;

/** The title row of an album, artist or genre song list (item_album_song_title); variable 59 is its song. */
public class GenreItemBinding2 extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.count_text, 1);
    }

    private final TextView countText;
    private DbMusic song;
    private long mDirtyFlags = -1L;

    public GenreItemBinding2(DataBindingComponent bindingComponent, View root) {
        // The count 2 covers the root in slot 0 and count_text in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private GenreItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.countText = (TextView) bindings[1];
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
        if (59 == variableId) {
            setSong((DbMusic) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * A null song is accepted; the next pass then sets the text to null.
     */
    public void setSong(DbMusic song) {
        this.song = song;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing the flags in one locked step means a setSong that lands after this
        // block marks a fresh bit rather than being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The header row's title holds the song count.
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: after the constructor the flags are 0x2, so the first pass runs this with
            // song still null and clears the text; after setSong(s) the flags are 0x1 and the text
            // becomes s.title.
            TextViewBindingAdapter.setText(countText, song != null ? song.title : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
