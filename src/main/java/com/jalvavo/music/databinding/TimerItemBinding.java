/*
 * Binds one SettingRow to a timer row. The icon and title come from plain fields, and the summary
 * comes from an ObservableField that the binding watches as local field 0. setTimer, or
 * setVariable with id 75, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2, and a
 * summary change sets 0x4 through onFieldChange. executeBindings takes and clears the bits under
 * the lock, redraws the icon and title only when 0x1 or 0x2 is among them, and re-reads and
 * re-registers the summary on every pass.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.models.beans.SettingRow;
import com.music.free.online.infinity.R;

/** One sleep timer choice (view_timer_item): icon, title and the summary that follows the row. */
public class TimerItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.timer_item, 1);
        sViewsWithIds.put(R.id.icon_image, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.summary_text, 4);
    }

    public final RelativeLayout timerItem;
    private final ImageView iconImage;
    private final TextView titleText;
    private final TextView summaryText;

    private SettingRow timer;
    /**
     * Bits: 0x1 new row, 0x2 full rebind, 0x4 summary changed. The value starts with all bits set
     * until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TimerItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private TimerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the summary observable.
        super(bindingComponent, root, 1);
        // Slot 0 is the root and gets no field here; the row view is slot 1.
        this.timerItem = (RelativeLayout) bindings[1];
        this.iconImage = (ImageView) bindings[2];
        this.titleText = (TextView) bindings[3];
        this.summaryText = (TextView) bindings[4];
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
        if (75 == variableId) {
            setTimer((SettingRow) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setTimer(SettingRow timer) {
        this.timer = timer;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers a new row or a full rebind. After setTimer the flags are 0x1, so 0x1 & 0x3 is
        // nonzero and the icon and title are set. After only a summary change they are 0x4, so 0x4
        // & 0x3 is 0 and the icon and title are left alone. A null row skips this step and leaves
        // the old icon and title.
        if ((dirtyFlags & 0x3L) != 0 && timer != null) {
            iconImage.setImageResource(timer.iconRes);
            TextViewBindingAdapter.setText(titleText, timer.title);
        }
        // With a null row this drops the summary listener, and null is passed to setText.
        ObservableField<String> summary = timer != null ? timer.summary : null;
        updateRegistration(0, summary);
        TextViewBindingAdapter.setText(summaryText, summary != null ? summary.get() : null);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
