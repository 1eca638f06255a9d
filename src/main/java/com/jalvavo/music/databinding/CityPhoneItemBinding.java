/*
 * Binds one country row of the phone-code list, putting the country's name and dial prefix into
 * two text views. setCountry marks bit 0x1 and invalidateAll marks 0x2, and executeBindings writes
 * both texts when either bit is set.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.models.beans.CountryInfo;
import com.music.free.online.infinity.R;

/** One country row of the phone-code list (item_city_phone): name and dial prefix. */
public class CityPhoneItemBinding extends ViewDataBinding {
    /**
     * The two views sit in slots 1 and 2 of the mapBindings result, which has 3 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.name_text, 1);
        sViewsWithIds.put(R.id.code_text, 2);
    }

    private final TextView nameText;
    private final TextView codeText;

    private CountryInfo country;
    private long mDirtyFlags = -1L;

    public CityPhoneItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private CityPhoneItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.nameText = (TextView) bindings[1];
        this.codeText = (TextView) bindings[2];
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
        // 76 is the country variable id; any other id returns false and leaves this binding
        // unchanged.
        if (76 == variableId) {
            setCountry((CountryInfo) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setCountry(CountryInfo country) {
        this.country = country;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and zeroed under the lock, so a setCountry call that races with this
            // pass marks a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null country passes null to both text views, so a reused row shows empty text
            // instead of another country's values.
            TextViewBindingAdapter.setText(nameText, country != null ? country.getName() : null);
            TextViewBindingAdapter.setText(codeText, country != null ? country.getDialPrefix() : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so there is no field change to act on.
        return false;
    }
}
