/*
 * Connects an InviteViewModel to the invite screen layout, filling the views declared in
 * InviteBaseBinding plus two private layouts exposed as inviteButton and shareButton. Two
 * observable strings, emailText and phoneText, are tracked under local field ids 0 and 1. The
 * plain fields shareType and inviteCode, and six click handlers, are read only when the model is
 * replaced or everything is invalidated. setViewModel, invalidateAll and onFieldChange only record
 * dirty bits and request a rebind; executeBindings later takes the bits and updates just the views
 * whose masks match.
 */
package com.jalvavo.music.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.jalvavo.music.viewmodels.InviteViewModel;
import com.music.free.online.infinity.R;

public class InviteBinding extends InviteBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 13 to 54 of the bindings array come from these ids; slots 0 to 12 are views found
     * through their tags, which the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.root_view, 13);
        sViewsWithIds.put(R.id.rl_top_bg, 14);
        sViewsWithIds.put(R.id.tv_top_text, 15);
        sViewsWithIds.put(R.id.rl_btn, 16);
        sViewsWithIds.put(R.id.invite_code_title, 17);
        sViewsWithIds.put(R.id.iv_invite_change, 18);
        sViewsWithIds.put(R.id.group_step_point, 19);
        sViewsWithIds.put(R.id.tv_step_desc, 20);
        sViewsWithIds.put(R.id.linearLayout2, 21);
        sViewsWithIds.put(R.id.tv_day1_points, 22);
        sViewsWithIds.put(R.id.linearLayout, 23);
        sViewsWithIds.put(R.id.tv_day2_points, 24);
        sViewsWithIds.put(R.id.linearLayout3, 25);
        sViewsWithIds.put(R.id.tv_day3_points, 26);
        sViewsWithIds.put(R.id.space, 27);
        sViewsWithIds.put(R.id.rl_invite_code_parent, 28);
        sViewsWithIds.put(R.id.my_invite_code, 29);
        sViewsWithIds.put(R.id.rl_invite_code, 30);
        sViewsWithIds.put(R.id.bind_layout, 31);
        sViewsWithIds.put(R.id.icon_phone, 32);
        sViewsWithIds.put(R.id.phone_bind_title, 33);
        sViewsWithIds.put(R.id.icon_email, 34);
        sViewsWithIds.put(R.id.invite_part, 35);
        sViewsWithIds.put(R.id.ll_reward_rules, 36);
        sViewsWithIds.put(R.id.step1, 37);
        sViewsWithIds.put(R.id.step_icon, 38);
        sViewsWithIds.put(R.id.iv1, 39);
        sViewsWithIds.put(R.id.step2, 40);
        sViewsWithIds.put(R.id.iv2, 41);
        sViewsWithIds.put(R.id.step3, 42);
        sViewsWithIds.put(R.id.buttons, 43);
        sViewsWithIds.put(R.id.viewr, 44);
        sViewsWithIds.put(R.id.reward_rules_title, 45);
        sViewsWithIds.put(R.id.tv_exp_invite_01, 46);
        sViewsWithIds.put(R.id.iv_01, 47);
        sViewsWithIds.put(R.id.tv_relation_1_1, 48);
        sViewsWithIds.put(R.id.tv_relation_1_2, 49);
        sViewsWithIds.put(R.id.tv_exp_invite_02, 50);
        sViewsWithIds.put(R.id.iv_02, 51);
        sViewsWithIds.put(R.id.tv_relation_2_1, 52);
        sViewsWithIds.put(R.id.tv_relation_2_2, 53);
        sViewsWithIds.put(R.id.tv_relation_2_3, 54);
    }
    // views
    private final android.widget.LinearLayout mInviteLayout;
    private final android.widget.LinearLayout mShareLayout;

    // cached click listeners
    private ShareClickListener mShareClickListener;
    private BackClickListener mBackClickListener;
    private EmailBindClickListener mEmailBindClickListener;
    private ActionClickListener mActionClickListener;
    private BindClickListener mBindClickListener;
    private RuleClickListener mRuleClickListener;

    /**
     * Pending-work bits: 0x1 emailText changed, 0x2 phoneText changed, 0x4 view model replaced,
     * 0x8 everything. It starts with all bits set and is replaced by 0x8 in the constructor.
     */
    private long mDirtyFlags = -1L;

    public InviteBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // Fills 55 slots, 0 to 54, from the inflated root in one scan.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private InviteBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two observable fields handled in onFieldChange. Each cast takes a view
        // from the slot it was mapped to and passes it in the base constructor's positional order.
        super(bindingComponent, root, 2
                , (android.view.View) bindings[1]
                , (android.widget.LinearLayout) bindings[31]
                , (android.widget.LinearLayout) bindings[43]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[10]
                , (android.support.constraint.ConstraintLayout) bindings[19]
                , (android.widget.ImageView) bindings[34]
                , (android.widget.ImageView) bindings[32]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[4]
                , (android.widget.RelativeLayout) bindings[35]
                , (android.widget.ImageView) bindings[47]
                , (android.widget.ImageView) bindings[51]
                , (android.widget.ImageView) bindings[39]
                , (android.widget.ImageView) bindings[41]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[21]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[36]
                , (android.widget.TextView) bindings[29]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[45]
                , (android.widget.RelativeLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[30]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[28]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.RelativeLayout) bindings[13]
                , (android.widget.ScrollView) bindings[0]
                , (android.view.View) bindings[27]
                , (android.widget.LinearLayout) bindings[37]
                , (android.widget.LinearLayout) bindings[40]
                , (android.widget.LinearLayout) bindings[42]
                , (android.widget.ImageView) bindings[38]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[46]
                , (android.widget.TextView) bindings[50]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[48]
                , (android.widget.TextView) bindings[49]
                , (android.widget.TextView) bindings[52]
                , (android.widget.TextView) bindings[53]
                , (android.widget.TextView) bindings[54]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[15]
                , (android.view.View) bindings[44]
                );
        // Clears the lookup tags on every view in slots 0 to 12 now that each is held in a field.
        this.mDividerView.setTag(null);
        this.mActionText.setTag(null);
        this.mLabelText.setTag(null);
        this.mInviteCodeText.setTag(null);
        this.mInviteCodeLabel.setTag(null);
        this.mIvCopy.setTag(null);
        this.mIvRules.setTag(null);
        this.mInviteLayout = (android.widget.LinearLayout) bindings[7];
        this.mInviteLayout.setTag(null);
        this.mShareLayout = (android.widget.LinearLayout) bindings[9];
        // These are the same objects as mInviteLayout and mShareLayout, so the listeners set on
        // the private fields are the ones reached through the base-class fields.
        this.inviteButton = this.mInviteLayout;
        this.shareButton = this.mShareLayout;
        this.mShareLayout.setTag(null);
        this.mTvInviteLink.setTag(null);
        this.mRlInviteCodeParent.setTag(null);
        this.mScrollView.setTag(null);
        this.mTvRulesAction.setTag(null);
        setRootTag(root);
        // rebind dirty flags
        invalidateAll();
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask used by executeBindings, so the next pass refreshes the
                // texts, the divider ratio and all listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 18 is the only variable accepted; other ids return false without changing anything.
        if (18 == variableId) {
            setViewModel((InviteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(InviteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in the 0xc, 0xd and 0xe masks. A new model therefore has its plain fields
            // re-read, both observable fields re-registered and the listeners re-pointed.
            mDirtyFlags |= 0x4L;
        }
        // Signals the change under id 18 before scheduling the rebind.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls: 0 for emailText, 1 for phoneText. Any
        // other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((android.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(android.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        // Only fieldId 0, the whole-value change an ObservableField sends when set, marks the
        // email text dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(android.databinding.ObservableField<String> ViewModelSubtitle, int fieldId) {
        // As with the email field, only fieldId 0 counts; here it sets the phoneText bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot and reset happen under the lock, so a change that arrives while views are
        // being updated leaves a fresh bit for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitle = null;
        android.databinding.ObservableField<java.lang.String> ViewModelTitle = null;
        android.databinding.ObservableField<java.lang.String> ViewModelSubtitle = null;
        com.jalvavo.music.viewmodels.InviteViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;

        // Stays 0 when the model is null, and is still passed to setRatio below.
        int viewModelShareType = 0;
        java.lang.String viewModelInviteCode = null;
        RuleClickListener viewModelOnShareDialogClickAndroidViewView = null;
        BackClickListener viewModelOnFacebookInviteClickAndroidViewView = null;
        ActionClickListener viewModelOnWhatsappInviteClickAndroidViewView = null;
        BindClickListener viewModelOnPhoneBindClickAndroidViewView = null;
        ShareClickListener viewModelOnCopyClickAndroidViewView = null;
        EmailBindClickListener viewModelOnEmailBindClickAndroidViewView = null;

        // Example: when only phoneText changes, dirtyFlags is 0x2. 0x2 & 0xe is nonzero, so the
        // phone string is read and shown in mLabelText. 0x2 & 0xc and 0x2 & 0xd are zero, so the
        // listeners, invite code, divider and email text stay as they were.
        if ((dirtyFlags & 0xfL) != 0) {


            // shareType and inviteCode are plain fields, not observables, so a change to them on
            // the current model appears only after setViewModel or invalidateAll sets 0x4 or 0x8.
            if ((dirtyFlags & 0xcL) != 0) {
                    // A null model leaves every listener local null, which removes the click
                    // listeners below; setValue also returns null for a null model.
                    if (viewModel != null) {
                        // read viewModel.shareType
                        viewModelShareType = viewModel.shareType;
                        // read viewModel::onShareDialogClick(android.view.View)
                        viewModelOnShareDialogClickAndroidViewView = ((mRuleClickListener == null) ? (mRuleClickListener = new RuleClickListener()) : mRuleClickListener).setValue(viewModel);
                        // read viewModel::onFacebookInviteClick(android.view.View)
                        viewModelOnFacebookInviteClickAndroidViewView = ((mBackClickListener == null) ? (mBackClickListener = new BackClickListener()) : mBackClickListener).setValue(viewModel);
                        // read viewModel::onWhatsappInviteClick(android.view.View)
                        viewModelOnWhatsappInviteClickAndroidViewView = ((mActionClickListener == null) ? (mActionClickListener = new ActionClickListener()) : mActionClickListener).setValue(viewModel);
                        // read viewModel::onPhoneBindClick(android.view.View)
                        viewModelOnPhoneBindClickAndroidViewView = ((mBindClickListener == null) ? (mBindClickListener = new BindClickListener()) : mBindClickListener).setValue(viewModel);
                        // read viewModel::onCopyClick(android.view.View)
                        viewModelOnCopyClickAndroidViewView = ((mShareClickListener == null) ? (mShareClickListener = new ShareClickListener()) : mShareClickListener).setValue(viewModel);
                        // read viewModel::onEmailBindClick(android.view.View)
                        viewModelOnEmailBindClickAndroidViewView = ((mEmailBindClickListener == null) ? (mEmailBindClickListener = new EmailBindClickListener()) : mEmailBindClickListener).setValue(viewModel);
                        // read viewModel.inviteCode
                        viewModelInviteCode = viewModel.inviteCode;
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {
            
                    if (viewModel != null) {
                        ViewModelTitle = viewModel.emailText;
                    }
                    // Called even with null, so switching models moves the registration from the
                    // old emailText to the new one; the phoneText call below does the same under
                    // id 1.
                    updateRegistration(0, ViewModelTitle);


                    if (ViewModelTitle != null) {
                        // read viewModel.emailText.get()
                        viewModelTitle = ViewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
            
                    if (viewModel != null) {
                        ViewModelSubtitle = viewModel.phoneText;
                    }
                    updateRegistration(1, ViewModelSubtitle);


                    if (ViewModelSubtitle != null) {
                        // read viewModel.phoneText.get()
                        viewModelSubtitle = ViewModelSubtitle.get();
                    }
            }
        }
        // mActionText and mRlInviteCodeParent share the onShareDialogClick listener. Each other
        // view gets its own: mIvCopy to onFacebookInviteClick, mIvRules to onWhatsappInviteClick,
        // mInviteLayout to onPhoneBindClick, mShareLayout to onCopyClick and mTvRulesAction to
        // onEmailBindClick.
        if ((dirtyFlags & 0xcL) != 0) {

            InviteViewModel.setRatio(this.mDividerView, viewModelShareType);
            this.mActionText.setOnClickListener(viewModelOnShareDialogClickAndroidViewView);
            // Both text views show the same inviteCode value.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mInviteCodeText, viewModelInviteCode);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mInviteCodeLabel, viewModelInviteCode);
            this.mIvCopy.setOnClickListener(viewModelOnFacebookInviteClickAndroidViewView);
            this.mIvRules.setOnClickListener(viewModelOnWhatsappInviteClickAndroidViewView);
            this.mInviteLayout.setOnClickListener(viewModelOnPhoneBindClickAndroidViewView);
            this.mShareLayout.setOnClickListener(viewModelOnCopyClickAndroidViewView);
            this.mRlInviteCodeParent.setOnClickListener(viewModelOnShareDialogClickAndroidViewView);
            this.mTvRulesAction.setOnClickListener(viewModelOnEmailBindClickAndroidViewView);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // phoneText is shown in mLabelText.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mLabelText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // emailText is shown in mTvInviteLink.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTvInviteLink, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    public static class ShareClickListener implements android.view.View.OnClickListener{
        private InviteViewModel value;
        /**
         * Every listener class here follows one pattern. setValue re-points the cached instance
         * and returns null for a null model so no listener is attached, and onClick passes the
         * clicked view to one model method; this one calls onCopyClick and is attached to
         * mShareLayout.
         */
        public ShareClickListener setValue(InviteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onCopyClick(arg0);
        }
    }
    public static class BindClickListener implements android.view.View.OnClickListener{
        private InviteViewModel value;
        /**
         * Calls onPhoneBindClick and is attached to mInviteLayout, the view also exposed as
         * inviteButton.
         */
        public BindClickListener setValue(InviteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onPhoneBindClick(arg0);
        }
    }
    public static class ActionClickListener implements android.view.View.OnClickListener{
        private InviteViewModel value;
        /**
         * Calls onWhatsappInviteClick and is attached to mIvRules.
         */
        public ActionClickListener setValue(InviteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onWhatsappInviteClick(arg0);
        }
    }
    public static class EmailBindClickListener implements android.view.View.OnClickListener{
        private InviteViewModel value;
        /**
         * Calls onEmailBindClick and is attached to mTvRulesAction.
         */
        public EmailBindClickListener setValue(InviteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onEmailBindClick(arg0);
        }
    }
    public static class RuleClickListener implements android.view.View.OnClickListener{
        private InviteViewModel value;
        /**
         * Calls onShareDialogClick; one instance serves both mActionText and mRlInviteCodeParent.
         */
        public RuleClickListener setValue(InviteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onShareDialogClick(arg0);
        }
    }
    public static class BackClickListener implements android.view.View.OnClickListener{
        private InviteViewModel value;
        /**
         * Calls onFacebookInviteClick and is attached to mIvCopy.
         */
        public BackClickListener setValue(InviteViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            value.onFacebookInviteClick(arg0);
        }
    }
}
