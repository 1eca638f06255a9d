/*
 * Binds the exchange dialog layout to an InviteViewModel. The constructor resolves the layout's 36
 * binding slots. Setters and observable callbacks set bits in mDirtyFlags, and executeBindings
 * later takes and clears those bits and pushes only the affected values into the views. Three
 * observables of the view model (phone text, countdown text and the sending flag) sit in local
 * field slots 0, 1 and 2, so a change to one marks only its own bit. Clicks go through two
 * reusable listener objects that forward to the current view model.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.utils.ImageLoadUtils;
import com.jalvavo.music.viewmodels.BindPhoneViewModel;
import com.jalvavo.music.viewmodels.payment.InviteViewModel;
import com.music.free.online.infinity.R;

public class ExchangeDialogBinding extends EmailPayBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first bind that has a view model, then reused, so swapping the view model
     * does not allocate a new listener.
     */
    private ExchangeNextListener mNextListener;
    private ExchangeBackListener mBackListener;
    /**
     * Bit legend: 0x1 phone field changed, 0x2 countdown field changed, 0x4 sending flag changed,
     * 0x10 view model replaced, 0x20 full invalidation. It starts as all ones, so
     * hasPendingBindings is true even before invalidateAll runs in the constructor.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mRootLayout;
    private final TextView mTitleView;

    static {
        sIncludes = null;
        // Slots 10 to 35 are found by view id through this table; slots 0 to 9 come from binding
        // tags in the layout. A slot number must stay in step with the bindings index read in the
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.store_show_layout, 10);
        sViewsWithIds.put(R.id.ll_money, 11);
        sViewsWithIds.put(R.id.money_icon, 12);
        sViewsWithIds.put(R.id.dialog_next, 13);
        sViewsWithIds.put(R.id.email_pay_layout, 14);
        sViewsWithIds.put(R.id.dialog_back, 15);
        sViewsWithIds.put(R.id.exchange_dialog_title, 16);
        sViewsWithIds.put(R.id.exchange_dialog_content, 17);
        sViewsWithIds.put(R.id.rl_radiogroup, 18);
        sViewsWithIds.put(R.id.rl_phone, 19);
        sViewsWithIds.put(R.id.rb_tphone, 20);
        sViewsWithIds.put(R.id.rl_email, 21);
        sViewsWithIds.put(R.id.rb_email, 22);
        sViewsWithIds.put(R.id.dialog_title, 23);
        sViewsWithIds.put(R.id.bind_phone_layout, 24);
        sViewsWithIds.put(R.id.dialog_back_bind, 25);
        sViewsWithIds.put(R.id.iv_phone, 26);
        sViewsWithIds.put(R.id.tv_verify_phone, 27);
        sViewsWithIds.put(R.id.ll_phone_title, 28);
        sViewsWithIds.put(R.id.phone_title, 29);
        sViewsWithIds.put(R.id.phone_ed, 30);
        sViewsWithIds.put(R.id.phone_line, 31);
        sViewsWithIds.put(R.id.pass_title, 32);
        sViewsWithIds.put(R.id.pass_line, 33);
        sViewsWithIds.put(R.id.line_bottom, 34);
        sViewsWithIds.put(R.id.dialog_close, 35);
    }

    public ExchangeDialogBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns an array of 36 views, indexed by the
        // slot numbers above and by the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ExchangeDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching the ids 0, 1 and 2 handled in
        // onFieldChange. The views are passed in the superclass's parameter order, not slot order.
        super(bindingComponent, root, 3
                , (android.widget.RelativeLayout) bindings[24]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.ImageView) bindings[25]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageView) bindings[35]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[13]
                , (android.widget.EditText) bindings[23]
                , (android.widget.RelativeLayout) bindings[14]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[16]
                , (android.widget.ImageView) bindings[26]
                , (android.view.View) bindings[34]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.LinearLayout) bindings[28]
                , (android.widget.ImageView) bindings[12]
                , (android.view.View) bindings[33]
                , (android.widget.EditText) bindings[32]
                , (android.widget.EditText) bindings[30]
                , (android.view.View) bindings[31]
                , (android.widget.TextView) bindings[29]
                , (android.widget.RadioButton) bindings[22]
                , (android.widget.RadioButton) bindings[20]
                , (android.widget.RelativeLayout) bindings[21]
                , (android.widget.RelativeLayout) bindings[19]
                , (android.widget.RelativeLayout) bindings[18]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (com.jalvavo.music.views.HelfRoundImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[8]
        );
        // Views reached through binding tags get their tag cleared once they are resolved, so the
        // tag no longer holds layout bookkeeping.
        this.nextButton.setTag(null);
        this.backButton.setTag(null);
        // The root (slot 0) and the countdown text view (slot 7) are kept here, not in the
        // superclass, because only this class writes to them.
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[7];
        this.mTitleView.setTag(null);
        this.radioView.setTag(null);
        this.phoneTextView.setTag(null);
        this.pointsTitleView.setTag(null);
        this.pointsExtraImage.setTag(null);
        this.pointsTextView.setTag(null);
        this.sendingIndicator.setTag(null);
        // Tags the root with this binding so it can be looked up again from the view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x20 overlaps every mask tested in executeBindings (0x30, 0x31, 0x32, 0x34), so the next
     * pass rebinds every view. It assigns the flag rather than OR-ing it, since this one bit
     * already covers everything.
     */
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial all-ones value, means executeBindings still has work
        // to do.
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
            if (14 == variableId) {
                setClickView((View) variable);
            }
            else if (18 == variableId) {
                setViewModel((InviteViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Only stores the view. No dirty bit is set, so nothing is rebound because of it.
     */
    public void setClickView(View ClickView) {
        this.mClickView = ClickView;
    }

    /**
     * Bit 0x10 is in all the partial masks, so a new model rebinds every view. That pass also
     * moves the three observable registrations off the old model's fields. A null model clears the
     * texts and click listeners.
     */
    @Override
    public void setViewModel(InviteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrentPhone((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelCountdownValue((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowCountdown((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPhone(ObservableField<String> ViewModelCurrentPhone, int fieldId) {
        // fieldId 0 is the whole-object change that an ObservableField reports from set. Other
        // field ids are ignored and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountdownValue(ObservableField<String> ViewModelCountdownValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowCountdown(ObservableBoolean ViewModelShowCountdown, int fieldId) {
        // Same rule as the phone field, but it sets bit 0x4, which drives the visibility and
        // radio-background updates.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while the
        // views are updating sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSendingCodeInt0 = 0;
        int viewModelSendingCodeInt1 = 0;
        java.lang.String viewModelPointsText = null;
        java.lang.String viewModelCurrentPhoneValue = null;
        java.lang.String viewModelCountdownText = null;
        java.lang.String viewModelPointsTitle = null;
        InviteViewModel viewModel1 = mViewModel;
        boolean viewModelSendingCode = false;
        ExchangeNextListener viewModelNextListener = null;
        ExchangeBackListener viewModelBackListener = null;
        java.lang.String viewModelPointsExtraImage = null;

        // 0x37 is the union of all bits that any value read below depends on. If none is set,
        // every read is skipped and the views stay as they are.
        if ((dirtyFlags & 0x37L) != 0) {

                // Example: only the phone field changed, so dirtyFlags is 0x1. Then 0x1 & 0x31 is
                // nonzero and the phone text is re-read, while 0x30, 0x32 and 0x34 all give zero
                // and are skipped.
                if ((dirtyFlags & 0x31L) != 0) {
                    ObservableField<String> viewModelCurrentPhone = null;
                    if (viewModel1 != null) {
                        viewModelCurrentPhone = viewModel1.phoneText;
                    }
                    // Moves slot 0's listener to the current model's field. A null field drops the
                    // registration, so a replaced model no longer triggers this binding.
                    updateRegistration(0, viewModelCurrentPhone);
                    if (viewModelCurrentPhone != null) {
                        viewModelCurrentPhoneValue = viewModelCurrentPhone.get();
                    }
                }

                // These are plain fields, not observables, so they are re-read only when the model
                // is replaced or everything is invalidated. Changing them alone does not update
                // the views.
                if ((dirtyFlags & 0x30L) != 0 && viewModel1 != null) {
                    // The cached listener is pointed at the current model and reused for every
                    // later bind.
                    viewModelNextListener = (((mNextListener == null) ? (mNextListener = new ExchangeNextListener()) : mNextListener).withViewModel(viewModel1));
                    viewModelBackListener = (((mBackListener == null) ? (mBackListener = new ExchangeBackListener()) : mBackListener).withViewModel(viewModel1));
                    viewModelPointsExtraImage = viewModel1.pointsExtra;
                    viewModelPointsTitle = viewModel1.pointsTitle;
                    viewModelPointsText = viewModel1.pointsText;
                }

                if ((dirtyFlags & 0x32L) != 0) {
                    ObservableField viewModelCountdownValue = null;
                    if (viewModel1 != null) {
                        viewModelCountdownValue = viewModel1.countdownText;
                    }
                    updateRegistration(1, viewModelCountdownValue);
                    // The raw ObservableField returns Object, hence the cast to String. The
                    // empty-string prefix makes the result a String in every case.
                    viewModelCountdownText = "" + (viewModelCountdownValue != null ? (String) viewModelCountdownValue.get() : null);
                }

                if ((dirtyFlags & 0x34L) != 0) {
                    ObservableBoolean viewModelShowCountdown = null;
                    if (viewModel1 != null) {
                        viewModelShowCountdown = viewModel1.sendingCode;
                    }
                    updateRegistration(2, viewModelShowCountdown);
                    boolean showCountdown = false;
                    if (viewModelShowCountdown != null) {
                        showCountdown = viewModelShowCountdown.get();
                    }
                    viewModelSendingCode = showCountdown;
                    if (showCountdown) {
                        dirtyFlags |= 0x80L | 0x200L;
                    } else {
                        dirtyFlags |= 0x40L | 0x100L;
                    }
                    // 8 is View.GONE and 0 is View.VISIBLE. While sending is true, the countdown
                    // text is shown and the sendingIndicator view is hidden; when it is false, the
                    // reverse.
                    viewModelSendingCodeInt0 = ((showCountdown) ? (8) : (0));
                    viewModelSendingCodeInt1 = ((showCountdown) ? (0) : (8));
                }
        }
        // The apply phase tests the same masks as the read phase, so a view is written only when
        // the value it shows was just recomputed.
        if ((dirtyFlags & 0x30L) != 0) {
            this.nextButton.setOnClickListener(viewModelNextListener);
            this.backButton.setOnClickListener(viewModelBackListener);
            TextViewBindingAdapter.setText(this.pointsTitleView, viewModelPointsTitle);
            ImageLoadUtils.loadImage(this.pointsExtraImage, viewModelPointsExtraImage);
            TextViewBindingAdapter.setText(this.pointsTextView, viewModelPointsText);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, viewModelCountdownText);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mTitleView.setVisibility(viewModelSendingCodeInt1);
            this.sendingIndicator.setVisibility(viewModelSendingCodeInt0);
            // The raw sending flag also goes to the radio view, so its background updates in the
            // same pass as the visibilities.
            BindPhoneViewModel.setRadioBackground(this.radioView, viewModelSendingCode);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // Runs for bit 0x1 alone, so typing into the observed phone field updates only this
            // text view.
            TextViewBindingAdapter.setText(this.phoneTextView, viewModelCurrentPhoneValue);
        }
    }
    // Listener Stub Implementations
    public static class ExchangeNextListener implements android.view.View.OnClickListener{
        private InviteViewModel mViewModel;

        /**
         * Returns null for a null model, so setOnClickListener(null) removes click handling
         * instead of leaving a listener with no model.
         */
        public ExchangeNextListener withViewModel(com.jalvavo.music.viewmodels.payment.InviteViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to exchangePoints. It is attached only after withViewModel
            // returned this, so a model is always set here.
            this.mViewModel.exchangePoints(arg0);
        }
    }

    public static class ExchangeBackListener implements android.view.View.OnClickListener{
        private InviteViewModel mViewModel;

        /**
         * Same contract as the next listener: it keeps the model and returns null when there is
         * none.
         */
        public ExchangeBackListener withViewModel(com.jalvavo.music.viewmodels.payment.InviteViewModel viewModel) {
            this.mViewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to cancelExchange on the model bound at the last rebind.
            this.mViewModel.cancelExchange(arg0);
        }
    }
}
