/*
 * Binds one OptionItem to a row. setItem stores the item and marks bit 0x1, invalidateAll marks
 * bit 0x2, and executeBindings, run later by the base class, writes the label when either bit is
 * set. The item's checked ObservableBoolean is registered as local field 0 on every pass. Flipping
 * it calls onFieldChange, which sets bit 0x4 and leads to another pass that only redraws the check
 * icon.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.models.beans.OptionItem;
import com.music.free.online.infinity.R;

/** One country choice (view_country_item): its label and a check mark while it is chosen. */
public class CountryItemBinding extends ViewDataBinding {
    /**
     * Maps each layout id to its slot in the array that mapBindings fills. The ids take slots 1
     * and 2, so the array needs 3 entries, and slot 0 is read as container.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.label_text, 1);
        sViewsWithIds.put(R.id.check_icon, 2);
    }

    public final RelativeLayout container;
    private final TextView labelText;
    private final ImageView checkIcon;

    private OptionItem item;
    private long mDirtyFlags = -1L;

    public CountryItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CountryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.container = (RelativeLayout) bindings[0];
        this.labelText = (TextView) bindings[1];
        this.checkIcon = (ImageView) bindings[2];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the all-bit instead of OR-ing it in, so a pending 0x1 is
            // dropped. The 0x3 test in executeBindings still passes on 0x2 alone.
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
        if (18 == variableId) {
            setItem((OptionItem) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(OptionItem item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: a change to checked alone leaves the flags at 0x4, and 0x4 & 0x3 is 0. The
        // label is left as it was, while the icon below is recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(labelText, item != null ? item.label : null);
        }
        ObservableBoolean checked = item != null ? item.checked : null;
        // Registering again on each pass moves the listener to the current item's checked value.
        // It drops the old registration when the item changes or becomes null.
        updateRegistration(0, checked);
        checkIcon.setVisibility(checked != null && checked.get() ? View.VISIBLE : View.GONE);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field id 0 is what an observable reports for a change of its own value. Any other id
        // returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
