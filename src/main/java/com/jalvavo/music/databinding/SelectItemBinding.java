/*
 * Shows one song of the picker from a CheckboxViewModel. The title and artist are written only
 * when the model is set or the binding is invalidated (bits 0x1 and 0x2). The check image is
 * redrawn on every pass from the registered checked observable. A set on checked reaches
 * onFieldChange, adds 0x4 and requests a pass that leaves the texts alone and only updates the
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

import com.jalvavo.music.viewmodels.CheckboxViewModel;
import com.jalvavo.music.viewmodels.library.libraryBean.MusicItemBean;
import com.music.free.online.infinity.R;

/** One song of the song picker (view_select_item): title, artist and a check mark that follows the row. */
public class SelectItemBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.check_view, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.subtitle_text, 3);
    }

    public final ImageView checkView;
    private final TextView titleText;
    private final TextView subtitleText;

    private CheckboxViewModel viewModel;
    private long mDirtyFlags = -1L;

    public SelectItemBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots for the three ids at indexes 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SelectItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: checked at id 0.
        super(bindingComponent, root, 1);
        this.checkView = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.subtitleText = (TextView) bindings[3];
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
        if (18 == variableId) {
            setViewModel((CheckboxViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(CheckboxViewModel viewModel) {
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
            // Copied and cleared together under the lock, so a change that lands mid-pass sets new
            // bits for the next pass.
            mDirtyFlags = 0;
        }
        // Skipped when only 0x4 is set, for example after the row is toggled: 0x4 & 0x3 is 0.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model or missing music sets the texts to null instead of keeping the old
            // ones.
            TextViewBindingAdapter.setText(titleText, viewModel != null && viewModel.getMusic() != null ? viewModel.getMusic().title : null);
            TextViewBindingAdapter.setText(subtitleText, viewModel != null && viewModel.getMusic() != null ? viewModel.getMusic().artist : null);
        }
        ObservableBoolean checked = viewModel != null ? viewModel.checked : null;
        // Registering again each pass moves the listener to a new model's checked, or drops it
        // when the model is null.
        updateRegistration(0, checked);
        // Read on every pass, so the icon follows both a new model and a toggle of the current
        // one.
        MusicItemBean.setCheckIcon(checkView, checked != null && checked.get());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0, the set notice of ObservableBoolean, marks the binding dirty and asks for a
        // rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
}
