/*
 * Binds the window_interval_gold layout to the gold-timer view held by its superclass, with no
 * variables or observable fields. The public constructor maps the root's views into a two-slot
 * array. The private constructor passes the chronometer from that array to the superclass and tags
 * the root. Every override then reports that nothing is pending, accepted or changed.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvavo.music.views.ChronometerView;
import com.music.free.online.infinity.R;

/** Binding of the hourly gold window (window_interval_gold): its gold timer, which no variable feeds. */
public class WindowIntervalGoldBinding extends LayoutGoldTimerBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 of the two-slot array that mapBindings fills holds the chronometer, and the
        // private constructor reads it there.
        sViewsWithIds.put(R.id.chron_view, 1);
    }

    public WindowIntervalGoldBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private WindowIntervalGoldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ChronometerView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable is accepted, so every id returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
