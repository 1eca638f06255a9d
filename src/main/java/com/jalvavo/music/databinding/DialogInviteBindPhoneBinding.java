/*
 * Drives the bind-phone dialog from a VerifyCodeViewModel held in BaseStepsBinding, which also
 * holds most of the views; this class keeps only the three clickable texts. setViewModel and
 * setView record the new values and mark bits 0x1 and 0x2, and invalidateAll marks 0x4.
 * executeBindings registers four observables of the view model as local fields 0 to 3 and rewrites
 * the country code, the send button and the submit button on every pass. A change in any of those
 * observables calls onFieldChange, which sets a bit from 0x8 upward and leads to another pass. One
 * shared click listener routes taps to the view model by comparing the clicked view.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.VerifyCodeViewModel;
import com.music.free.online.infinity.R;

/**
 * The invite bind-phone dialog (dialog_invite_bind_phone) over a VerifyCodeViewModel: country code, send-code
 * and submit buttons.
 */
public class DialogInviteBindPhoneBinding extends BaseStepsBinding {
    /**
     * The ids take slots 1 to 18, so mapBindings is asked for 19 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_image, 1);
        sViewsWithIds.put(R.id.title_text, 2);
        sViewsWithIds.put(R.id.step_icon, 3);
        sViewsWithIds.put(R.id.top_line, 4);
        sViewsWithIds.put(R.id.header_layout, 5);
        sViewsWithIds.put(R.id.phone_icon, 6);
        sViewsWithIds.put(R.id.account_edit, 7);
        sViewsWithIds.put(R.id.phone_edit, 8);
        sViewsWithIds.put(R.id.detail_layout, 9);
        sViewsWithIds.put(R.id.country_code_text, 10);
        sViewsWithIds.put(R.id.pay_confirm_edit, 11);
        sViewsWithIds.put(R.id.pay_edit, 12);
        sViewsWithIds.put(R.id.pass_line, 13);
        sViewsWithIds.put(R.id.send_button, 14);
        sViewsWithIds.put(R.id.bottom_line, 15);
        sViewsWithIds.put(R.id.check_icon, 16);
        sViewsWithIds.put(R.id.submit_button, 17);
        sViewsWithIds.put(R.id.footer_line, 18);
    }

    private final TextView countryCodeText;
    private final TextView sendButton;
    private final TextView submitButton;
    /**
     * Holds the send button's text as inflated from the layout, captured before any binding runs.
     * It is shown again whenever sendEnabled is false.
     */
    private final CharSequence mSendLabel;

    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            VerifyCodeViewModel viewModel = mViewModel;
            if (viewModel == null) {
                return;
            }
            // Views are compared by identity. Only three views get this listener, so whatever is
            // neither the country code text nor the send button ends in onSubmitClick.
            if (view == countryCodeText) {
                viewModel.onCityClick(view);
            } else if (view == sendButton) {
                viewModel.onSendCodeClick(view);
            } else {
                viewModel.onSubmitClick(view);
            }
        }
    };
    private long mDirtyFlags = -1L;

    public DialogInviteBindPhoneBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, null, sViewsWithIds));
    }

    private DialogInviteBindPhoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 4 matches the four updateRegistration slots in executeBindings.
        // The views are passed in the order the BaseStepsBinding constructor takes them, not in
        // slot order.
        super(bindingComponent, root, 4
                , (EditText) bindings[7]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[5]
                , (View) bindings[4]
                , (ImageView) bindings[3]
                , (View) bindings[15]
                , (EditText) bindings[8]
                , (ImageView) bindings[6]
                , (View) bindings[13]
                , (EditText) bindings[12]
                , (EditText) bindings[11]
                , (ImageView) bindings[16]
                , (RelativeLayout) bindings[9]
                , (View) bindings[18]
                , (TextView) bindings[2]
                );
        this.countryCodeText = (TextView) bindings[10];
        this.sendButton = (TextView) bindings[14];
        this.submitButton = (TextView) bindings[17];
        mSendLabel = sendButton.getText();
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
            setViewModel((VerifyCodeViewModel) variable);
        } else if (14 == variableId) {
            setView((View) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setViewModel(VerifyCodeViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public void setView(View view) {
        this.mView = view;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VerifyCodeViewModel viewModel = mViewModel;
        // With no view model all four locals are null. That removes the registrations, empties the
        // country code, shows the layout's send label on an enabled button and disables submit.
        ObservableField<String> countryCode = viewModel != null ? viewModel.countryCode : null;
        ObservableField<String> sendText = viewModel != null ? viewModel.sendText : null;
        ObservableBoolean sendEnabled = viewModel != null ? viewModel.sendEnabled : null;
        ObservableBoolean submitEnabled = viewModel != null ? viewModel.submitEnabled : null;
        updateRegistration(0, countryCode);
        updateRegistration(1, sendText);
        updateRegistration(2, sendEnabled);
        updateRegistration(3, submitEnabled);
        TextViewBindingAdapter.setText(countryCodeText, countryCode != null ? countryCode.get() : null);
        // Example: sendEnabled true with sendText "X" shows "X" on a disabled send button.
        // sendEnabled false shows the layout label on an enabled one. A null sendText while
        // sendEnabled is true also shows the layout label.
        boolean running = sendEnabled != null && sendEnabled.get();
        TextViewBindingAdapter.setText(sendButton, running && sendText != null ? sendText.get() : mSendLabel);
        sendButton.setEnabled(!running);
        submitButton.setEnabled(submitEnabled != null && submitEnabled.get());
        // Listeners are attached only on an all-bit pass. They read mViewModel at click time, so a
        // later swap of the view model needs no new listeners.
        if ((dirtyFlags & 0x4L) != 0) {
            countryCodeText.setOnClickListener(mClickListener);
            sendButton.setOnClickListener(mClickListener);
            submitButton.setOnClickListener(mClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Each registered observable gets its own bit: local field 2 (sendEnabled) sets
                // 0x8 << 2 = 0x20. executeBindings does not test these bits, because it redraws
                // everything; they keep hasPendingBindings true until the pass runs.
                mDirtyFlags |= 0x8L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
