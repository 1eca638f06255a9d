/*
 * Holds a PlaylistItemBean for the playlist section title but binds no view from it.
 * executeBindings only clears the dirty flags, so hasPendingBindings turns false after one pass.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvavo.music.viewmodels.library.libraryBean.PlaylistItemBean;

/** A section title of the library playlists (playlist_title_item). */
public class PlaylistTitleItemBinding extends ViewDataBinding {
    private PlaylistItemBean bean;
    private long mDirtyFlags = -1L;

    public PlaylistTitleItemBinding(DataBindingComponent bindingComponent, View root) {
        // One slot and no id map: the root is the only view found.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private PlaylistTitleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is registered; for the same reason onFieldChange
        // returns false.
        super(bindingComponent, root, 0);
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
        if (73 == variableId) {
            setBean((PlaylistItemBean) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Replaces any earlier bean. The 0x1 bit and notifyPropertyChanged(73) let observers of this
     * binding see the change, and requestRebind schedules the pass that clears the bits.
     */
    public void setBean(PlaylistItemBean bean) {
        this.bean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
