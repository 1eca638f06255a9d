/*
 * Binds the full-screen video container to two variables, a BaseMediaViewModel and a
 * VideoFullScreenModel, which the binding library routes by id through setVariable. Each setter
 * stores its value, marks its own bit in mDirtyFlags and requests a rebind. No view in this layout
 * is bound from either variable, so executeBindings only clears the flags. The model can be read
 * back through getModel.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;

import com.jalvavo.music.viewmodels.media.BaseMediaViewModel;
import com.jalvavo.music.viewmodels.video.VideoFullScreenModel;

/**
 * The full-screen video container (layout_video_full_screen) with the media view model whose player it takes and
 * the VideoFullScreenModel of the full-screen screen.
 */
public class LayoutVideoFullScreenBinding extends ViewDataBinding {
    private BaseMediaViewModel viewModel;
    private VideoFullScreenModel model;
    /**
     * Bit 0x1 is viewModel, 0x2 is model and 0x4 marks a full rebind; invalidateAll in the
     * constructor replaces the -1 start value with 0x4.
     */
    private long mDirtyFlags = -1L;

    public LayoutVideoFullScreenBinding(DataBindingComponent bindingComponent, View root) {
        // The layout has no id-mapped views, so mapBindings needs only one slot, the root at index
        // 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private LayoutVideoFullScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Returns true only for the two ids this binding owns, so a caller setting any other id
        // learns that it was ignored.
        if (18 == variableId) {
            setViewModel((BaseMediaViewModel) variable);
        } else if (71 == variableId) {
            setModel((VideoFullScreenModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(BaseMediaViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setModel(VideoFullScreenModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    public VideoFullScreenModel getModel() {
        return model;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // A pass does no view work, so it only marks the bindings as up to date, which makes
            // hasPendingBindings return false until a setter or invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
