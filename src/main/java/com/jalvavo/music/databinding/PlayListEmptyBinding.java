/*
 * Binds the empty-playlist row to a MusicListBean under variable id 73. setBean stores the bean,
 * marks bit 0x1 and requests a rebind. executeBindings reads nothing, so no view in this row is
 * updated from the bean.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvavo.music.viewmodels.library.libraryBean.MusicListBean;

/** The empty row of a playlist (play_list_empty). */
public class PlayListEmptyBinding extends ViewDataBinding {
    private MusicListBean bean;
    /**
     * Bit 0x1 tracks bean and 0x2 a full rebind; invalidateAll in the constructor overwrites the
     * -1 start value.
     */
    private long mDirtyFlags = -1L;

    public PlayListEmptyBinding(DataBindingComponent bindingComponent, View root) {
        // No views are mapped by id, so a single slot for the root is enough.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private PlayListEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Only id 73 is accepted; returning false tells the caller the variable does not belong to
        // this layout.
        if (73 == variableId) {
            setBean((MusicListBean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setBean(MusicListBean bean) {
        this.bean = bean;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole pass, which keeps hasPendingBindings false until setBean
        // or invalidateAll marks them again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
