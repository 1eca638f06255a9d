/*
 * Shows one TextWrapper's text as a language label. setItem, reached through setVariable with id
 * 18, stores the item and marks bit 0x1, while invalidateAll marks 0x2. On either bit, the next
 * executeBindings copies item.text into the label.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.models.beans.TextWrapper;
import com.music.free.online.infinity.R;

/** One language choice (view_language_item). */
public class LanguageItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.label_text, 1);
    }

    private final TextView labelText;

    private TextWrapper item;
    private long mDirtyFlags = -1L;

    public LanguageItemBinding(DataBindingComponent bindingComponent, View root) {
        // The count 2 covers the root and label_text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private LanguageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.labelText = (TextView) bindings[1];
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
        // Id 18 here carries a TextWrapper, while other bindings in this package take a view model
        // under the same id; passing anything else throws ClassCastException.
        if (18 == variableId) {
            setItem((TextWrapper) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(TextWrapper item) {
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
            // Reading and clearing the flags under the lock keeps a setItem that arrives after
            // this block from being erased; its bit stays set for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Example: right after construction the flags are 0x2 and item is null, so the label
            // gets null text; after setItem(w) the flags are 0x1 and the label shows w.text.
            TextViewBindingAdapter.setText(labelText, item != null ? item.text : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
