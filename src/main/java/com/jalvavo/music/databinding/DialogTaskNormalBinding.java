/*
 * Copies three texts from a TitleViewModel into the dialog. setViewModel stores the model and
 * marks bit 0x1, invalidateAll marks bit 0x2, and executeBindings writes the title, the styled
 * text and the subtitle when either bit is set. The values are read once per pass and nothing is
 * registered for observation, so later changes show only after another setViewModel or
 * invalidateAll. The close and bottom buttons are public and get no listener here.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.title.TitleViewModel;
import com.music.free.online.infinity.R;

/**
 * The task dialog (dialog_task_normal): title, styled text and bottom button text of a TitleViewModel, and the
 * close button.
 */
public class DialogTaskNormalBinding extends ViewDataBinding {
    /**
     * The ids take slots 1 to 4, so mapBindings is asked for 5 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.description_text, 3);
        sViewsWithIds.put(R.id.btn_bottom, 4);
    }

    public final ImageView closeButton;
    private final TextView titleText;
    private final TextView descriptionText;
    public final Button bottomButton;

    private TitleViewModel viewModel;
    private long mDirtyFlags = -1L;

    public DialogTaskNormalBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private DialogTaskNormalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, as no observables are registered.
        super(bindingComponent, root, 0);
        this.closeButton = (ImageView) bindings[1];
        this.titleText = (TextView) bindings[2];
        this.descriptionText = (TextView) bindings[3];
        this.bottomButton = (Button) bindings[4];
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
            setViewModel((TitleViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(TitleViewModel viewModel) {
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
        // A null view model clears all three texts rather than keeping the old ones, since each
        // argument falls back to null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(titleText, viewModel != null ? viewModel.title : null);
            TextViewBindingAdapter.setText(descriptionText, viewModel != null ? viewModel.styledText : null);
            // The bottom button's label comes from the view model's subtitle.
            TextViewBindingAdapter.setText(bottomButton, viewModel != null ? viewModel.subtitle : null);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
