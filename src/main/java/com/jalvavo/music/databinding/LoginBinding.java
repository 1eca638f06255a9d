/*
 * Binds the sign-in screen. The skip view, the two sign-in buttons, the terms check box and the
 * loading container with its indicator are located by id once and exposed as final fields. A
 * LoginViewModel is held under variable id 18. Setting the view model marks bit 0x1 and schedules
 * a rebind, but executeBindings sets no view properties, so this class wires no clicks or loading
 * state itself.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.LoginViewModel;
import com.jalvavo.music.views.loadingview.AVLoadingIndicatorView;
import com.music.free.online.infinity.R;

/** The sign-in screen (activity_login) and its LoginViewModel. */
public class LoginBinding extends ViewDataBinding {
    /**
     * Six ids map to slots 1 to 6 of the mapBindings array; if an index changes here, the matching
     * cast in the private constructor must change with it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.skip_view, 1);
        sViewsWithIds.put(R.id.facebook_button, 2);
        sViewsWithIds.put(R.id.google_button, 3);
        sViewsWithIds.put(R.id.terms_check_box, 4);
        sViewsWithIds.put(R.id.loading_container, 5);
        sViewsWithIds.put(R.id.loading_view, 6);
    }

    public final TextView skipView;
    public final TextView facebookButton;
    public final TextView googleButton;
    public final CheckBox termsCheckBox;
    public final FrameLayout loadingContainer;
    public final AVLoadingIndicatorView loadingView;

    private LoginViewModel viewModel;
    private long mDirtyFlags = -1L;

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0 and the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast assumes the layout view at that id has this widget type; if the layout uses
        // another widget class, it throws a ClassCastException here.
        this.skipView = (TextView) bindings[1];
        this.facebookButton = (TextView) bindings[2];
        this.googleButton = (TextView) bindings[3];
        this.termsCheckBox = (CheckBox) bindings[4];
        this.loadingContainer = (FrameLayout) bindings[5];
        this.loadingView = (AVLoadingIndicatorView) bindings[6];
        root.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit 0x2 so the first pass is pending even before a view model is
        // set.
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
        // Any other id returns false and leaves the stored view model unchanged.
        if (18 == variableId) {
            setViewModel((LoginViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(LoginViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Resets under the same lock the setters use, so a bit set by a setter after this line
            // survives for the next pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
