/*
 * Binds a CountryInfo's name to a single title TextView inside a RelativeLayout root. It extends
 * CityTitleItemBinding and writes the inherited item field through setItem. setItem sets dirty bit
 * 0x1 and invalidateAll sets 0x2. When either bit is set, executeBindings reads getName and writes
 * it to the title, clearing the text if the item is null.
 */
package com.jalvavo.music.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.models.beans.CountryInfo;

public class ItemTitleBinding extends CityTitleItemBinding {

    private static final IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Both views are private here; the base constructor receives none of them, only the component,
     * the root and a field count of 0.
     */
    private final RelativeLayout rootLayout;
    private final TextView titleView;
    private long dirtyFlags = -1;

    public ItemTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root at 0 and the title at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }

    private ItemTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);


        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (18 == variableId) {
            // Only id 18 is accepted, and the value must be a CountryInfo for the cast to succeed.
            setItem((CountryInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(CountryInfo item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies id 18 and schedules the rebind that writes the new name.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String itemName = null;
        com.jalvavo.music.models.beans.CountryInfo item = this.item;

        // Either a new item (0x1) or a full invalidation (0x2) triggers the write. For example,
        // the flags are 0x2 right after construction, so the first pass writes the name of
        // whatever item is set by then, or null.
        if ((dirtyFlags & 0x3) != 0) {


            if (item != null) {
                itemName = item.getName();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }
}
