/*
 * Binds an ExchangePresenter to a multi-step layout by pushing its observable values into views
 * and sending view clicks back to its methods. The constructor maps the layout into a 50-slot view
 * array, hands the views to StepsBinding, creates fifteen numbered click listeners and calls
 * invalidateAll. After that, setStepViewModel, invalidateAll and the onChange handlers set bits in
 * mDirtyFlags under synchronized(this) and then request a rebind. executeBindings takes those bits
 * and copies only the matching values into texts, backgrounds, visibility and radio checked state.
 * onClick reads the current mStepViewModel each time it runs, so a click always reaches whichever
 * presenter is bound at that moment.
 */
package com.jalvavo.music.databinding;

import android.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.jalvavo.music.dialog.ExchangePresenter;
import com.jalvavo.music.generated.callback.ClickListener;
import com.music.free.online.infinity.R;

public class WithdrawStepsBinding extends StepsBinding implements ClickListener.ClickHandler {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts id-only views into slots 20 to 49 of the bindings array. The constructor reads slots 0
     * to 19 as the other views, with the root at slot 0, so 50 slots are needed for index 49 to
     * fit.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.group_step_send, 20);
        sViewsWithIds.put(R.id.iv_step_send_ic, 21);
        sViewsWithIds.put(R.id.tv_step_send_desc, 22);
        sViewsWithIds.put(R.id.tv_step_send_title, 23);
        sViewsWithIds.put(R.id.tv_step_send_content, 24);
        sViewsWithIds.put(R.id.ed_step_send_email, 25);
        sViewsWithIds.put(R.id.loading_step_send, 26);
        sViewsWithIds.put(R.id.group_step_bp, 27);
        sViewsWithIds.put(R.id.iv_step_bp_phone, 28);
        sViewsWithIds.put(R.id.tv_step_bp_verify_phone, 29);
        sViewsWithIds.put(R.id.ed_step_bp_phone, 30);
        sViewsWithIds.put(R.id.phone_line, 31);
        sViewsWithIds.put(R.id.ed_step_bp_pass_title, 32);
        sViewsWithIds.put(R.id.pass_line, 33);
        sViewsWithIds.put(R.id.line_bottom, 34);
        sViewsWithIds.put(R.id.group_step_pay, 35);
        sViewsWithIds.put(R.id.ed_step_pay_account, 36);
        sViewsWithIds.put(R.id.ed_step_pay_account_confirm, 37);
        sViewsWithIds.put(R.id.tv_step_pay_des, 38);
        sViewsWithIds.put(R.id.group_step_limit, 39);
        sViewsWithIds.put(R.id.tv_step_limit_title, 40);
        sViewsWithIds.put(R.id.tv_step_limit_des, 41);
        sViewsWithIds.put(R.id.tv_step_limit_chronometer_unit_day_place, 42);
        sViewsWithIds.put(R.id.tv_step_limit_chronometer_unit_day, 43);
        sViewsWithIds.put(R.id.tv_step_limit_chronometer_unit_hours, 44);
        sViewsWithIds.put(R.id.tv_step_limit_chronometer_unit_mins, 45);
        sViewsWithIds.put(R.id.group_step_detail, 46);
        sViewsWithIds.put(R.id.iv_step_detail_img, 47);
        sViewsWithIds.put(R.id.tv_step_detail_value, 48);
        sViewsWithIds.put(R.id.tv_step_detail_points, 49);
    }
    // dirty flags
    private long mDirtyFlags = -1L;
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback9;

    /**
     * mapBindings walks the root view hierarchy and fills the array that the private constructor
     * then splits into typed views.
     */
    public WithdrawStepsBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    /**
     * The 8 passed up is the number of observable slots, matching onFieldChange ids 0 to 7. Each
     * slot is cast to a fixed type, so a layout view of a different class at that slot throws
     * ClassCastException during construction.
     */
    private WithdrawStepsBinding(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.ImageView) bindings[19]
            , (android.widget.EditText) bindings[32]
            , (android.widget.EditText) bindings[30]
            , (android.widget.EditText) bindings[36]
            , (android.widget.EditText) bindings[37]
            , (android.widget.EditText) bindings[25]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.support.constraint.ConstraintLayout) bindings[46]
            , (android.support.constraint.ConstraintLayout) bindings[39]
            , (android.support.constraint.ConstraintLayout) bindings[35]
            , (android.support.constraint.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[28]
            , (com.jalvavo.music.views.SimpleImageView) bindings[47]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[21]
            , (android.view.View) bindings[34]
            , (android.widget.LinearLayout) bindings[9]
            , (com.jalvavo.music.views.loadingview.AVLoadingIndicatorView) bindings[26]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[31]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            );
        // The tags were only needed to locate these views while mapping, so they are cleared once
        // the views are held.
        this.ivStepDismiss.setTag(null);
        this.ivStepClose.setTag(null);
        this.ivStepPay.setTag(null);
        this.ivStepBack.setTag(null);
        this.llStepPhone.setTag(null);
        // The root ConstraintLayout comes from slot 0; in the code here it is used only to clear
        // its tag.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rbStepOptionOff.setTag(null);
        this.rbStepOptionOn.setTag(null);
        this.tvStepDesc.setTag(null);
        this.tvStepConfirm.setTag(null);
        this.tvStepContent.setTag(null);
        this.tvStepVerify.setTag(null);
        this.tvStepDetailAction.setTag(null);
        this.tvStepValue.setTag(null);
        this.tvStepLimitAction.setTag(null);
        this.tvStepCheck.setTag(null);
        this.tvStepSkip.setTag(null);
        this.tvStepResend.setTag(null);
        this.tvStepSend.setTag(null);
        this.tvStepTitle.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback6 = new ClickListener(this, 6);
        // Each ClickListener passes its number, not its field name, to onClick. For example,
        // mCallback15 is attached to ivStepDismiss, so its clicks arrive as case 15 and call
        // onCancel.
        mCallback7 = new ClickListener(this, 7);
        mCallback4 = new ClickListener(this, 4);
        mCallback5 = new ClickListener(this, 5);
        mCallback2 = new ClickListener(this, 2);
        mCallback3 = new ClickListener(this, 3);
        mCallback12 = new ClickListener(this, 12);
        mCallback13 = new ClickListener(this, 13);
        mCallback1 = new ClickListener(this, 1);
        mCallback11 = new ClickListener(this, 11);
        mCallback14 = new ClickListener(this, 14);
        mCallback8 = new ClickListener(this, 8);
        mCallback15 = new ClickListener(this, 15);
        mCallback10 = new ClickListener(this, 10);
        mCallback9 = new ClickListener(this, 9);
        // Runs last, after every listener field exists, because the first pass attaches those
        // listeners. Until this call mDirtyFlags is -1, so hasPendingBindings already reports
        // true.
        invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x200 instead of OR-ing it in; no pending work is lost, because
     * every section mask tested in executeBindings contains 0x200. 0x200 is also the only bit that
     * makes a pass attach the click listeners.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        // Called outside the lock; it schedules executeBindings and does not run it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts, including branch-free states such as the starting -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Only variable id 18 is accepted. Any other id returns false so the caller knows
            // nothing was set, and a value that is not an ExchangePresenter throws
            // ClassCastException in the cast.
            if (18 == variableId) {
                setStepViewModel((ExchangePresenter) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Stores the model before setting bit 0x100, which is part of every section mask, so the next
     * pass reads every observable again from the new model. With a null model every registration
     * is dropped, texts become null, both drawables take the gray variant, tvStepVerify is shown
     * and the Off radio is checked.
     */
    @Override
    public void setStepViewModel(ExchangePresenter stepViewModel) {
        this.mStepViewModel = stepViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells anything observing this binding that property 18 changed.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration slot passed to updateRegistration in executeBindings,
        // and slot n maps to dirty bit 1 << n; for example, slot 5 (the time text) sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeStepTitle((android.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeStepDesc((android.databinding.ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeStepEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeStepVisible((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeStepContent((android.databinding.ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeStepValue((android.databinding.ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeStepChecked((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeStepFlag((android.databinding.ObservableField<Boolean>) object, fieldId);
        }
        // Slots other than 0 to 7 do not exist here, so nothing is marked and false is returned.
        return false;
    }
    /**
     * Each onChange handler reacts only to fieldId 0 by setting its slot's bit and returning true.
     * Any other fieldId returns false and leaves mDirtyFlags unchanged.
     */
    private boolean onChangeStepTitle(android.databinding.ObservableField<String> StepTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStepDesc(android.databinding.ObservableField<String> StepDesc, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStepEnabled(ObservableBoolean StepEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStepVisible(ObservableBoolean StepVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStepContent(android.databinding.ObservableField<String> StepContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStepValue(android.databinding.ObservableField<String> StepValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStepChecked(ObservableBoolean StepChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * The Boolean held here may be null; executeBindings reads a null as false through safeUnbox.
     */
    private boolean onChangeStepFlag(android.databinding.ObservableField<Boolean> StepFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the flags in one locked step. A change that arrives during the pass
     * therefore sets fresh bits and causes another pass, instead of being cleared by this one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or one of its observables is
        // null: null texts, false flags and 0 visibility until a section assigns them.
        java.lang.String StepTitleGet = null;
        android.graphics.drawable.Drawable StepCheckedDrawableBackInviteRadioDrawableBackInviteGrayRadio = null;
        android.graphics.drawable.Drawable StepEnabledDrawableBackInviteRadioDrawableBackInviteGrayRadio = null;
        android.databinding.ObservableField<java.lang.String> StepTitle = null;
        java.lang.String StepDescGet = null;
        boolean StepCheckedGet = false;
        ObservableBoolean StepChecked = null;
        android.databinding.ObservableField<java.lang.String> StepDesc = null;
        android.databinding.ObservableField<java.lang.String> StepContent = null;
        android.databinding.ObservableField<java.lang.String> StepValue = null;
        ObservableBoolean StepEnabled = null;
        java.lang.String StepContentGet = null;
        int StepVisibleViewVISIBLEViewGONE = 0;
        java.lang.String StepValueGet = null;
        android.databinding.ObservableField<java.lang.Boolean> StepFlag = null;
        com.jalvavo.music.dialog.ExchangePresenter stepViewModel = mStepViewModel;
        boolean stepFlagGetResult = false;
        boolean StepVisibleGet = false;
        ObservableBoolean StepVisible = null;
        int StepVisibleViewGONEViewVISIBLE = 0;
        java.lang.Boolean StepFlagGet = null;
        boolean stepFlagGet1 = false;
        boolean StepEnabledGet = false;

        // 0x3ff covers bits 0 to 9, which are the eight observable bits, the model bit 0x100 and
        // the invalidate bit 0x200.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each section mask is 0x300 plus its own observable bit. For example, a change to the
            // phone text sets only 0x1, so 0x1 & 0x301 is nonzero and the title is read again,
            // while 0x1 & 0x302 is zero and the area code is skipped.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (stepViewModel != null) {
                        // read stepViewModel.getPhoneText()
                        StepTitle = stepViewModel.getPhoneText();
                    }
                    // Called even when StepTitle is null, so slot 0 stops listening to an
                    // observable from a previous model and that stale field can no longer mark
                    // this binding dirty.
                    updateRegistration(0, StepTitle);


                    if (StepTitle != null) {
                        // read stepViewModel.getPhoneText().get()
                        StepTitleGet = StepTitle.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (stepViewModel != null) {
                        // read stepViewModel.getAreaCode()
                        StepDesc = stepViewModel.getAreaCode();
                    }
                    updateRegistration(1, StepDesc);


                    if (StepDesc != null) {
                        // read stepViewModel.getAreaCode().get()
                        StepDescGet = StepDesc.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (stepViewModel != null) {
                        // read stepViewModel.getSubmitEnabled()
                        StepEnabled = stepViewModel.getSubmitEnabled();
                    }
                    updateRegistration(2, StepEnabled);


                    if (StepEnabled != null) {
                        // read stepViewModel.getSubmitEnabled().get()
                        StepEnabledGet = StepEnabled.get();
                    }
                // The branch bits 0x4000 and 0x8000 lie above 0x3ff, and every later test uses a
                // 0x3xx mask, so these bits do not change which views are updated. When submit is
                // enabled tvStepConfirm gets back_invite_radio, otherwise back_invite_gray_radio.
                if((dirtyFlags & 0x304L) != 0) {
                    if(StepEnabledGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read StepEnabled ? @drawable/back_invite_radio : @drawable/back_invite_gray_radio
                    StepEnabledDrawableBackInviteRadioDrawableBackInviteGrayRadio = StepEnabledGet ? getDrawableFromResource(this.tvStepConfirm, R.drawable.back_invite_radio) : getDrawableFromResource(this.tvStepConfirm, R.drawable.back_invite_gray_radio);
            }
            // The send-enabled flag produces two opposite visibility values, so exactly one of
            // tvStepContent and tvStepVerify is shown. If the model is null the flag reads as
            // false, and only tvStepVerify is visible.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (stepViewModel != null) {
                        // read stepViewModel.getSendEnabled()
                        StepVisible = stepViewModel.getSendEnabled();
                    }
                    updateRegistration(3, StepVisible);


                    if (StepVisible != null) {
                        // read stepViewModel.getSendEnabled().get()
                        StepVisibleGet = StepVisible.get();
                    }
                // Branch bits 0x400 to 0x20000 sit outside every mask tested later, so only the
                // two visibility values computed below are used.
                if((dirtyFlags & 0x308L) != 0) {
                    if(StepVisibleGet) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // read StepVisible ? View.VISIBLE : View.GONE
                    StepVisibleViewVISIBLEViewGONE = StepVisibleGet ? View.VISIBLE : View.GONE;
                    // read StepVisible ? View.GONE : View.VISIBLE
                    StepVisibleViewGONEViewVISIBLE = StepVisibleGet ? View.GONE : View.VISIBLE;
            }
            // The countdown text feeds tvStepContent, which the send-enabled section above shows
            // or hides.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (stepViewModel != null) {
                        // read stepViewModel.getCountdownText()
                        StepContent = stepViewModel.getCountdownText();
                    }
                    updateRegistration(4, StepContent);


                    if (StepContent != null) {
                        // read stepViewModel.getCountdownText().get()
                        StepContentGet = StepContent.get();
                    }
            }
            // The time text feeds tvStepValue; a null observable or model leaves it null.
            if ((dirtyFlags & 0x320L) != 0) {

                    if (stepViewModel != null) {
                        // read stepViewModel.getTimeText()
                        StepValue = stepViewModel.getTimeText();
                    }
                    updateRegistration(5, StepValue);


                    if (StepValue != null) {
                        // read stepViewModel.getTimeText().get()
                        StepValueGet = StepValue.get();
                    }
            }
            // The pay-account-valid flag picks the tvStepCheck background in the same way
            // submit-enabled picks the tvStepConfirm background.
            if ((dirtyFlags & 0x340L) != 0) {

                    if (stepViewModel != null) {
                        // read stepViewModel.getPayAccountValid()
                        StepChecked = stepViewModel.getPayAccountValid();
                    }
                    updateRegistration(6, StepChecked);


                    if (StepChecked != null) {
                        // read stepViewModel.getPayAccountValid().get()
                        StepCheckedGet = StepChecked.get();
                    }
                // Branch bits 0x1000 and 0x2000 again lie above 0x3ff and are not tested later.
                if((dirtyFlags & 0x340L) != 0) {
                    if(StepCheckedGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read StepChecked ? @drawable/back_invite_radio : @drawable/back_invite_gray_radio
                    StepCheckedDrawableBackInviteRadioDrawableBackInviteGrayRadio = StepCheckedGet ? getDrawableFromResource(this.tvStepCheck, R.drawable.back_invite_radio) : getDrawableFromResource(this.tvStepCheck, R.drawable.back_invite_gray_radio);
            }
            // The toggle state is a nullable Boolean: safeUnbox turns null into false, and
            // stepFlagGetResult holds its negation for the Off radio.
            if ((dirtyFlags & 0x380L) != 0) {

                    if (stepViewModel != null) {
                        // read stepViewModel.getToggleState()
                        StepFlag = stepViewModel.getToggleState();
                    }
                    updateRegistration(7, StepFlag);


                    if (StepFlag != null) {
                        // read stepViewModel.getToggleState().get()
                        StepFlagGet = StepFlag.get();
                    }


                    // read StepFlag.get(), null as false
                    stepFlagGet1 = ViewDataBinding.safeUnbox(StepFlagGet);
                    // read !StepFlag.get()
                    stepFlagGetResult = ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(!stepFlagGet1));
            }
        }
        // Listeners are attached only on a full invalidation. Swapping the model does not need to
        // reattach them, because onClick reads mStepViewModel on every click.
        if ((dirtyFlags & 0x200L) != 0) {

            this.ivStepDismiss.setOnClickListener(mCallback15);
            this.ivStepClose.setOnClickListener(mCallback7);
            this.ivStepPay.setOnClickListener(mCallback11);
            this.ivStepBack.setOnClickListener(mCallback1);
            this.llStepPhone.setOnClickListener(mCallback8);
            this.rbStepOptionOff.setOnClickListener(mCallback4);
            this.rbStepOptionOn.setOnClickListener(mCallback3);
            this.tvStepConfirm.setOnClickListener(mCallback10);
            this.tvStepVerify.setOnClickListener(mCallback9);
            this.tvStepDetailAction.setOnClickListener(mCallback14);
            this.tvStepLimitAction.setOnClickListener(mCallback13);
            this.tvStepCheck.setOnClickListener(mCallback12);
            this.tvStepSkip.setOnClickListener(mCallback6);
            this.tvStepResend.setOnClickListener(mCallback5);
            this.tvStepSend.setOnClickListener(mCallback2);
        }
        // One radio follows the flag and the other follows its negation, so exactly one is
        // checked. For example, a null toggle value checks rbStepOptionOff and unchecks
        // rbStepOptionOn.
        if ((dirtyFlags & 0x380L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbStepOptionOff, stepFlagGetResult);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rbStepOptionOn, stepFlagGet1);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStepDesc, StepDescGet);
        }
        // Applies the background chosen in the submit-enabled section.
        if ((dirtyFlags & 0x304L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvStepConfirm, StepEnabledDrawableBackInviteRadioDrawableBackInviteGrayRadio);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStepContent, StepContentGet);
        }
        // The text and visibility of tvStepContent come from separate bits, so a visibility change
        // does not set its text again.
        if ((dirtyFlags & 0x308L) != 0) {

            this.tvStepContent.setVisibility(StepVisibleViewVISIBLEViewGONE);
            this.tvStepVerify.setVisibility(StepVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStepValue, StepValueGet);
        }
        // Applies the background chosen in the pay-account-valid section.
        if ((dirtyFlags & 0x340L) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.tvStepCheck, StepCheckedDrawableBackInviteRadioDrawableBackInviteGrayRadio);
        }
        // Updated last, but each block depends only on its own mask, so the order of these writes
        // does not matter.
        if ((dirtyFlags & 0x301L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvStepTitle, StepTitleGet);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number given to the ClickListener in the constructor. Several ids lead
        // to the same method: 2 and 5 call sendCode, 3 and 4 call toggle, 6 and 15 call onCancel,
        // 7 and 13 call onClose, and 11 and 12 call submitPayAccount. In every case a click made
        // while no model is bound does nothing.
        switch(sourceId) {
            // ivStepBack calls showNextStep.
            case 1: {
                // localize variables for thread safety
                // stepViewModel
                ExchangePresenter stepViewModel = mStepViewModel;
                // stepViewModel != null
                boolean stepViewModelJavaLangObjectNull = false;



                stepViewModelJavaLangObjectNull = (stepViewModel) != (null);
                if (stepViewModelJavaLangObjectNull) {


                    stepViewModel.showNextStep();
                }
                break;
            }
            // tvStepSend calls sendCode, the same as tvStepResend in case 5.
            case 2: {
                // localize variables for thread safety
                // stepViewModel
                ExchangePresenter stepViewModel = mStepViewModel;
                // stepViewModel != null
                boolean stepViewModelJavaLangObjectNull = false;



                stepViewModelJavaLangObjectNull = (stepViewModel) != (null);
                if (stepViewModelJavaLangObjectNull) {


                    stepViewModel.sendCode();
                }
                break;
            }
            // rbStepOptionOn calls toggle, even when it is already checked. Its checked state is
            // then set from the toggle-state observable, not from the click itself.
            case 3: {
                // localize variables for thread safety
                // stepViewModel
                ExchangePresenter stepViewModel = mStepViewModel;
                // stepViewModel != null
                boolean stepViewModelJavaLangObjectNull = false;



                stepViewModelJavaLangObjectNull = (stepViewModel) != (null);
                if (stepViewModelJavaLangObjectNull) {


                    stepViewModel.toggle();
                }
                break;
            }
            // rbStepOptionOff also calls toggle, so both radios flip the same state instead of
            // setting a fixed value.
            case 4: {
                // localize variables for thread safety
                // stepViewModel
                ExchangePresenter stepViewModel = mStepViewModel;
                // stepViewModel != null
                boolean stepViewModelJavaLangObjectNull = false;



                stepViewModelJavaLangObjectNull = (stepViewModel) != (null);
                if (stepViewModelJavaLangObjectNull) {


                    stepViewModel.toggle();
                }
                break;
            }
            // tvStepResend calls sendCode, the same as case 2.
            case 5: {
                // localize variables for thread safety
                // stepViewModel
                ExchangePresenter stepViewModel = mStepViewModel;
                // stepViewModel != null
                boolean stepViewModelJavaLangObjectNull = false;



                stepViewModelJavaLangObjectNull = (stepViewModel) != (null);
                if (stepViewModelJavaLangObjectNull) {


                    stepViewModel.sendCode();
                }
                break;
            }
            // tvStepSkip calls onCancel, the same as ivStepDismiss in case 15.
            case 6: {
                // localize variables for thread safety
                // stepViewModel
                ExchangePresenter stepViewModel = mStepViewModel;
                // stepViewModel != null
                boolean stepViewModelJavaLangObjectNull = false;



                stepViewModelJavaLangObjectNull = (stepViewModel) != (null);
                if (stepViewModelJavaLangObjectNull) {


                    stepViewModel.onCancel();
                }
                break;
            }
            // ivStepClose calls onClose, the same as tvStepLimitAction in case 13.
            case 7: {
                // localize variables for thread safety
                // stepViewModel
                ExchangePresenter stepViewModel = mStepViewModel;
                // stepViewModel != null
                boolean stepViewModelJavaLangObjectNull = false;



                stepViewModelJavaLangObjectNull = (stepViewModel) != (null);
                if (stepViewModelJavaLangObjectNull) {


                    stepViewModel.onClose();
                }
                break;
            }
            // llStepPhone calls openStore.
            case 8: {
                // localize variables for thread safety
                // stepViewModel
                ExchangePresenter stepViewModel = mStepViewModel;
                // stepViewModel != null
                boolean stepViewModelJavaLangObjectNull = false;



                stepViewModelJavaLangObjectNull = (stepViewModel) != (null);
                if (stepViewModelJavaLangObjectNull) {


                    stepViewModel.openStore();
                }
                break;
            }
            // tvStepVerify calls sendVerifyCode. That view is visible only while the send-enabled
            // flag is false.
            case 9: {
                // localize variables for thread safety
                // stepViewModel
                ExchangePresenter stepViewModel = mStepViewModel;
                // stepViewModel != null
                boolean stepViewModelJavaLangObjectNull = false;



                stepViewModelJavaLangObjectNull = (stepViewModel) != (null);
                if (stepViewModelJavaLangObjectNull) {


                    stepViewModel.sendVerifyCode();
                }
                break;
            }
            // tvStepConfirm calls submitExchange whether or not its background shows the enabled
            // drawable, because the click is not gated on the flag.
            case 10: {
                // localize variables for thread safety
                // stepViewModel
                ExchangePresenter stepViewModel = mStepViewModel;
                // stepViewModel != null
                boolean stepViewModelJavaLangObjectNull = false;



                stepViewModelJavaLangObjectNull = (stepViewModel) != (null);
                if (stepViewModelJavaLangObjectNull) {


                    stepViewModel.submitExchange();
                }
                break;
            }
            // ivStepPay calls submitPayAccount, the same as tvStepCheck in case 12.
            case 11: {
                // localize variables for thread safety
                // stepViewModel
                ExchangePresenter stepViewModel = mStepViewModel;
                // stepViewModel != null
                boolean stepViewModelJavaLangObjectNull = false;



                stepViewModelJavaLangObjectNull = (stepViewModel) != (null);
                if (stepViewModelJavaLangObjectNull) {


                    stepViewModel.submitPayAccount();
                }
                break;
            }
            // tvStepCheck calls submitPayAccount without checking the pay-account-valid flag that
            // sets its background.
            case 12: {
                // localize variables for thread safety
                // stepViewModel
                ExchangePresenter stepViewModel = mStepViewModel;
                // stepViewModel != null
                boolean stepViewModelJavaLangObjectNull = false;



                stepViewModelJavaLangObjectNull = (stepViewModel) != (null);
                if (stepViewModelJavaLangObjectNull) {


                    stepViewModel.submitPayAccount();
                }
                break;
            }
            // tvStepLimitAction calls onClose.
            case 13: {
                // localize variables for thread safety
                // stepViewModel
                ExchangePresenter stepViewModel = mStepViewModel;
                // stepViewModel != null
                boolean stepViewModelJavaLangObjectNull = false;



                stepViewModelJavaLangObjectNull = (stepViewModel) != (null);
                if (stepViewModelJavaLangObjectNull) {


                    stepViewModel.onClose();
                }
                break;
            }
            // tvStepDetailAction calls confirmExchange.
            case 14: {
                // localize variables for thread safety
                // stepViewModel
                ExchangePresenter stepViewModel = mStepViewModel;
                // stepViewModel != null
                boolean stepViewModelJavaLangObjectNull = false;



                stepViewModelJavaLangObjectNull = (stepViewModel) != (null);
                if (stepViewModelJavaLangObjectNull) {


                    stepViewModel.confirmExchange();
                }
                break;
            }
            // ivStepDismiss calls onCancel.
            case 15: {
                // localize variables for thread safety
                // stepViewModel
                ExchangePresenter stepViewModel = mStepViewModel;
                // stepViewModel != null
                boolean stepViewModelJavaLangObjectNull = false;



                stepViewModelJavaLangObjectNull = (stepViewModel) != (null);
                if (stepViewModelJavaLangObjectNull) {


                    stepViewModel.onCancel();
                }
                break;
            }
        }
    }
}
