/*
 * Binds the bind-phone form to a BindPhoneViewModel. Four observables in the view model drive the
 * region label, the send-code button's text and enabled state, and the bind button's enabled
 * state. The region, send-code and bind views forward clicks back to the view model. Each pass
 * re-registers the four observables as local fields 0 to 3, so a change in any of them calls
 * onFieldChange, which marks a bit and requests a rebind. executeBindings recomputes all four view
 * states on every pass, and only the click listeners wait for the full-invalidate bit 0x2.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.BindPhoneViewModel;
import com.music.free.online.infinity.R;

/**
 * The bind-phone screen (activity_bind_phone) over a BindPhoneViewModel: region, phone and code inputs, the
 * send-code button with its countdown and the bind button.
 */
public class BindPhoneBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.content_layout, 1);
        sViewsWithIds.put(R.id.phone_hint, 2);
        sViewsWithIds.put(R.id.region_text, 3);
        sViewsWithIds.put(R.id.phone_input, 4);
        sViewsWithIds.put(R.id.code_label, 5);
        sViewsWithIds.put(R.id.code_input, 6);
        sViewsWithIds.put(R.id.send_code_button, 7);
        sViewsWithIds.put(R.id.bind_button, 8);
    }

    public final RelativeLayout rootLayout;
    public final LinearLayout contentLayout;
    public final TextView phoneHint;
    private final TextView regionText;
    public final EditText phoneInput;
    public final TextView codeLabel;
    public final EditText codeInput;
    private final TextView sendCodeButton;
    private final TextView bindButton;

    private BindPhoneViewModel viewModel;
    /** The send button's own label, shown while no countdown runs. */
    private final CharSequence mSendCodeLabel;
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            BindPhoneViewModel viewModel = BindPhoneBinding.this.viewModel;
            if (viewModel == null) {
                return;
            }
            if (view == regionText) {
                viewModel.onSelectCity(view);
            } else if (view == sendCodeButton) {
                viewModel.onSendCodeClick(view);
            } else {
                viewModel.onBindClick(view);
            }
        }
    };
    private long mDirtyFlags = -1L;

    public BindPhoneBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private BindPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields that executeBindings registers.
        super(bindingComponent, root, 4);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.contentLayout = (LinearLayout) bindings[1];
        this.phoneHint = (TextView) bindings[2];
        this.regionText = (TextView) bindings[3];
        this.phoneInput = (EditText) bindings[4];
        this.codeLabel = (TextView) bindings[5];
        this.codeInput = (EditText) bindings[6];
        this.sendCodeButton = (TextView) bindings[7];
        this.bindButton = (TextView) bindings[8];
        root.setTag(null);
        // Captured before any binding pass runs, so it holds the label from the layout and can be
        // restored when the countdown ends.
        mSendCodeLabel = sendCodeButton.getText();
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
            setViewModel((BindPhoneViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(BindPhoneViewModel viewModel) {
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
        ObservableField<String> regionCode = viewModel != null ? viewModel.regionCode : null;
        ObservableBoolean timerRunning = viewModel != null ? viewModel.timerRunning : null;
        ObservableField<String> countdownText = viewModel != null ? viewModel.countdownText : null;
        ObservableBoolean canBind = viewModel != null ? viewModel.canBind : null;
        // Registering by slot moves each listener over when the view model or its fields are
        // replaced, and a null observable drops that slot's listener.
        updateRegistration(0, regionCode);
        updateRegistration(1, timerRunning);
        updateRegistration(2, countdownText);
        updateRegistration(3, canBind);
        TextViewBindingAdapter.setText(regionText, regionCode != null ? regionCode.get() : null);
        boolean running = timerRunning != null && timerRunning.get();
        // The countdown text shows only while the timer runs and the countdown field is not null;
        // otherwise the saved label returns. For example, running true with countdown "30" shows
        // "30" and disables the button, while running false shows the original label and enables
        // it.
        TextViewBindingAdapter.setText(sendCodeButton, running && countdownText != null ? countdownText.get() : mSendCodeLabel);
        sendCodeButton.setEnabled(!running);
        // A missing view model or canBind leaves the bind button disabled.
        bindButton.setEnabled(canBind != null && canBind.get());
        if ((dirtyFlags & 0x2L) != 0) {
            regionText.setOnClickListener(mClickListener);
            sendCodeButton.setOnClickListener(mClickListener);
            bindButton.setOnClickListener(mClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // fieldId 0 means the whole observable changed. The bit is 0x4 shifted by the
                // slot, so regionCode sets 0x4, timerRunning 0x8, countdownText 0x10 and canBind
                // 0x20, none clashing with 0x1 or 0x2. Changes reported under any other field id
                // are ignored.
                mDirtyFlags |= 0x4L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
