/*
 * Exposes the views of the channel home page (list, error view, loading layout and its indicator)
 * and holds a LibraryChannelViewModel. setViewModel, also reached through setVariable with id 18,
 * stores the model, marks bit 0x1, notifies property listeners and requests a rebind;
 * invalidateAll marks 0x2. executeBindings reads neither bit, only clears the flags and writes to
 * no view.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalvavo.music.viewmodels.library.LibraryChannelViewModel;
import com.jalvavo.music.views.EmptyView;
import com.jalvavo.music.views.HomeRecyleView;
import com.jalvavo.music.views.loadingview.AVLoadingIndicatorView;
import com.music.free.online.infinity.R;

/** The channel home page (fragment_home): channel list, loading and error views of a LibraryChannelViewModel. */
public class HomeBinding extends ViewDataBinding {
    /**
     * Slot numbers here must match the casts in the private constructor: slot 3 is cast to
     * RelativeLayout and slot 4 to AVLoadingIndicatorView, and a mismatch fails with
     * ClassCastException at inflation.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.error_view, 2);
        sViewsWithIds.put(R.id.loading_layout, 3);
        sViewsWithIds.put(R.id.loading_view, 4);
    }

    public final HomeRecyleView recyclerView;
    public final EmptyView errorView;
    public final RelativeLayout loadingLayout;
    public final AVLoadingIndicatorView loadingView;

    private LibraryChannelViewModel viewModel;
    private long mDirtyFlags = -1L;

    public HomeBinding(DataBindingComponent bindingComponent, View root) {
        // The count 5 is the root in slot 0 plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.recyclerView = (HomeRecyleView) bindings[1];
        this.errorView = (EmptyView) bindings[2];
        this.loadingLayout = (RelativeLayout) bindings[3];
        this.loadingView = (AVLoadingIndicatorView) bindings[4];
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
        // The cast throws ClassCastException for an object that is not a LibraryChannelViewModel;
        // other ids return false.
        if (18 == variableId) {
            setViewModel((LibraryChannelViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(LibraryChannelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        // requestRebind schedules executeBindings rather than running it, so several setter calls
        // before the next frame lead to one pass.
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
