/*
 * Looks up the four views of the splash screen and exposes them as fields, with no variables to
 * bind. mapBindings fills a five-slot array, with the root in slot 0 and the ids from the static
 * table in slots 1 to 4; the root gets no field. A rebind pass only clears the dirty flags, and
 * setVariable and onFieldChange refuse every request.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.music.free.online.infinity.R;

/** Views of the splash screen (activity_splash). */
public class SplashBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each number is the array slot the private constructor reads for that id, so the table
        // and the casts must change together.
        sViewsWithIds.put(R.id.enter_button, 1);
        sViewsWithIds.put(R.id.notification_button, 2);
        sViewsWithIds.put(R.id.policy_check_box, 3);
        sViewsWithIds.put(R.id.privacy_text, 4);
    }

    public final TextView enterButton;
    public final TextView notificationButton;
    public final CheckBox policyCheckBox;
    public final TextView privacyText;

    private long mDirtyFlags = -1L;

    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: no observable is watched.
        super(bindingComponent, root, 0);
        this.enterButton = (TextView) bindings[1];
        this.notificationButton = (TextView) bindings[2];
        this.policyCheckBox = (CheckBox) bindings[3];
        this.privacyText = (TextView) bindings[4];
        root.setTag(null);
        // Once the views are mapped, the root's layout tag is cleared and setRootTag stores this
        // binding on it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only one bit is in use, as there is nothing to bind; setting it keeps
            // hasPendingBindings true until the next pass.
            mDirtyFlags = 0x1L;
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
        return false;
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
