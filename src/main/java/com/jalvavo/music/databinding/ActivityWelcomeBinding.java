/*
 * Binds the welcome screen. The greeting TextView follows the GreetingViewModel set as variable 18
 * and shows the name from the NameViewModel held in the model's greeting field. Both the greeting
 * field and the current NameViewModel are watched as local fields 0 and 1. Replacing the model,
 * replacing the field's value or changing the name each sets a dirty bit, and the next
 * executeBindings rewrites the text.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavo.music.models.beans.NameViewModel;
import com.jalvavo.music.viewmodels.GreetingViewModel;
import com.music.free.online.infinity.R;

/** The welcome screen (activity_welcome): the greeting text follows the GreetingViewModel's greeting. */
public class ActivityWelcomeBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.greeting_text, 1);
        sViewsWithIds.put(R.id.button, 2);
    }

    public final LinearLayout container;
    private final TextView greetingText;
    public final Button button;

    private GreetingViewModel viewModel;
    private long mDirtyFlags = -1L;

    public ActivityWelcomeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityWelcomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are watched: slot 0 for the greeting field and slot 1 for the
        // NameViewModel it holds.
        super(bindingComponent, root, 2);
        this.container = (LinearLayout) bindings[0];
        this.greetingText = (TextView) bindings[1];
        this.button = (Button) bindings[2];
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the full-rebind bit. 0x1 comes from setViewModel, and 0x4 and 0x8 come from
            // onFieldChange.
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
            setViewModel((GreetingViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(GreetingViewModel viewModel) {
        this.viewModel = viewModel;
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
        // The mask covers all four bits, so any pending change redoes the whole chain.
        if ((dirtyFlags & (0x3L | 0x4L | 0x8L)) != 0) {
            ObservableField<NameViewModel> greeting = viewModel != null ? viewModel.greeting : null;
            // Re-registering moves the watch from the previous model's field to this one, or drops
            // it when greeting is null.
            updateRegistration(0, greeting);
            // Example: greeting.set(otherName) fires a change on local field 0 with field id 0,
            // which sets 0x4. This line then reads otherName, and the next line moves slot 1 onto
            // it.
            NameViewModel name = greeting != null ? greeting.get() : null;
            updateRegistration(1, name);
            // The text is null whenever the model, its field or the field's value is null.
            TextViewBindingAdapter.setText(greetingText, name != null ? name.getName() : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0: the greeting field was replaced; 1: the shown NameViewModel changed its name (property 30).
        if (fieldId == 0 || (localFieldId == 1 && fieldId == 30)) {
            // Each source gets its own bit, though executeBindings treats all of them alike.
            synchronized (this) {
                mDirtyFlags |= localFieldId == 0 ? 0x4L : 0x8L;
            }
            // Returning true asks the base binding to schedule a rebind.
            return true;
        }
        // Other property changes of the NameViewModel leave the text alone.
        return false;
    }
}
