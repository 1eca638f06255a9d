/*
 * Keeps a tab view in step with a LibraryTabViewModel's progress value. setModel, or setVariable
 * with the model's id, stores the model, sets a dirty bit and requests a rebind. executeBindings
 * then clears the bits, registers local field 0 on the model's progress field and pushes the
 * current value into the tab through LibraryTabViewModel.bindProgress. A later change to that
 * field reaches onFieldChange, which sets its own bit and returns true so the framework schedules
 * another pass. The dirty bits are only read or written under the object's lock.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalvavo.music.viewmodels.library.LibraryTabViewModel;
import com.jalvavo.music.views.SlidingTabLayout;

/** One tab of the library tab strip (sliding_tab_item); its progress follows the LibraryTabViewModel. */
public class SlidingTabItemBinding extends ViewDataBinding {
    public final SlidingTabLayout rootView;

    private LibraryTabViewModel model;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x2, the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public SlidingTabItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private SlidingTabItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.rootView = (SlidingTabLayout) bindings[0];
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
        // 71 is the only variable id this binding takes, the model; for any other id it returns
        // false so the caller knows nothing was set.
        if (71 == variableId) {
            setModel((LibraryTabViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setModel(LibraryTabViewModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public LibraryTabViewModel getModel() {
        return model;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Float> progress = model != null ? model.progress : null;
        // With a null model this passes null, which drops the listener on the previous model's
        // progress, so an old model no longer drives the tab.
        updateRegistration(0, progress);
        // A missing field or a null value leaves the tab as it was instead of pushing a default.
        if (progress != null && progress.get() != null) {
            LibraryTabViewModel.bindProgress(rootView, progress.get());
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField.set reports fieldId 0; the 0x4 bit marks that the progress value
        // changed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
