/*
 * Maps the sign-in screen's web view and holds a LoginViewModel2. setViewModel, reached directly
 * or through setVariable with id 18, stores the model, sets a dirty bit, notifies and requests a
 * rebind. The rebind pass only clears the bits, because no view reads the model here. The root in
 * slot 0 gets no field.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.jalvavo.music.viewmodels.LoginViewModel2;
import com.music.free.online.infinity.R;

/** The sign-in web page (activity_sso_login) and its LoginViewModel2. */
public class SsoBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.web_view, 1);
    }

    public final WebView webView;

    private LoginViewModel2 viewModel;
    private long mDirtyFlags = -1L;

    public SsoBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the web view from the static table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private SsoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, as the model is not an observable this binding watches.
        super(bindingComponent, root, 0);
        this.webView = (WebView) bindings[1];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit and setViewModel uses 0x1; either keeps
            // hasPendingBindings true until executeBindings clears them.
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
        // Any other id returns false so the caller knows it was not taken.
        if (18 == variableId) {
            setViewModel((LoginViewModel2) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(LoginViewModel2 viewModel) {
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
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
