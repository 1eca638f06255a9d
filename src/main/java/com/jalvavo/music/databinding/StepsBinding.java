/*
 * Holds the views of a multi-step dialog and the presenter that drives it, leaving the binding
 * itself to a subclass. The constructor takes 49 views in a fixed order, keeps 35 as public final
 * fields and drops the rest, then puts a layout listener on the root. From then on, every layout
 * of the dialog resets the back image from the detail group's visibility, so the back image
 * follows the step groups rather than being set by hand. The listener uses INVISIBLE rather than
 * GONE, so the image keeps its space and neighbouring views keep their place. The presenter sits
 * in mStepViewModel, and setStepViewModel is left for the subclass.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.dialog.ExchangePresenter;
import com.jalvavo.music.views.SimpleImageView;
import com.jalvavo.music.views.loadingview.AVLoadingIndicatorView;

/**
 * Views of the exchange dialog (dialog_exchange): one group per step (send, bind phone, pay, limit, detail) and
 * the step presenter. The constructor takes every view in the order WithdrawStepsBinding passes them; views that
 * only the layout needs get no field.
 */
public abstract class StepsBinding extends ViewDataBinding {
    public final EditText edStepBpPassTitle;
    public final EditText edStepBpPhone;
    public final EditText edStepPayAccount;
    public final EditText edStepPayAccountConfirm;
    public final RelativeLayout groupStepBindPhone;
    /**
     * The root's layout listener reads this group's visibility to decide whether ivStepBack shows.
     */
    public final ConstraintLayout groupStepDetail;
    public final ConstraintLayout groupStepLimit;
    public final ConstraintLayout groupStepPay;
    public final ConstraintLayout groupStepSend;
    /**
     * The layout listener rewrites this view's visibility on each layout of the root, so a value
     * set by hand lasts only until the next layout pass.
     */
    public final ImageView ivStepBack;
    public final ImageView ivStepClose;
    public final SimpleImageView ivStepDetailIcon;
    public final ImageView ivStepDismiss;
    public final ImageView ivStepPay;
    public final LinearLayout llStepPhone;
    public final AVLoadingIndicatorView loadingView;
    public final RadioButton rbStepOptionOff;
    public final RadioButton rbStepOptionOn;
    public final TextView tvStepCheck;
    public final TextView tvStepConfirm;
    public final TextView tvStepContent;
    public final TextView tvStepDesc;
    public final TextView tvStepDetailAction;
    public final TextView tvStepDetailPoints;
    public final TextView tvStepDetailValue;
    public final TextView tvStepLimitAction;
    public final TextView tvStepLimitDes;
    public final TextView tvStepPayDes;
    public final TextView tvStepResend;
    public final TextView tvStepSend;
    public final TextView tvStepSendContent;
    public final TextView tvStepSkip;
    public final TextView tvStepTitle;
    public final TextView tvStepValue;
    public final TextView tvStepVerify;

    /**
     * Protected so the subclass that implements setStepViewModel can store and read the presenter;
     * nothing in this class sets it.
     */
    protected ExchangePresenter mStepViewModel;

    /**
     * Many neighbouring parameters share a type (five EditTexts, long runs of TextViews), so
     * swapping two of them still compiles and puts the wrong view in a field. The caller's order
     * must match this list exactly.
     */
    protected StepsBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            ImageView ivStepDismiss, EditText edStepBpPassTitle, EditText edStepBpPhone, EditText edStepPayAccount,
            EditText edStepPayAccountConfirm, EditText edStepSendEmail, RelativeLayout groupStepBindPhone,
            ConstraintLayout groupStepDetail, ConstraintLayout groupStepLimit, ConstraintLayout groupStepPay,
            ConstraintLayout groupStepSend, ImageView ivStepClose, ImageView ivStepBpPhone,
            SimpleImageView ivStepDetailIcon, ImageView ivStepPay, ImageView ivStepBack, ImageView ivStepSendIc,
            View lineBottom, LinearLayout llStepPhone, AVLoadingIndicatorView loadingView, View passLine,
            View phoneLine, RadioButton rbStepOptionOff, RadioButton rbStepOptionOn, TextView tvStepContent,
            TextView tvStepConfirm, TextView tvStepVerify, TextView tvStepDesc, TextView tvStepBpVerifyPhone,
            TextView tvStepDetailAction, TextView tvStepDetailPoints, TextView tvStepDetailValue,
            TextView tvStepLimitAction, TextView tvStepLimitUnitDay, TextView tvStepLimitUnitDayPlace,
            TextView tvStepLimitUnitHours, TextView tvStepLimitUnitMins, TextView tvStepLimitDes,
            TextView tvStepValue, TextView tvStepLimitTitle, TextView tvStepPayDes, TextView tvStepCheck,
            TextView tvStepSendContent, TextView tvStepSendDesc, TextView tvStepSkip, TextView tvStepResend,
            TextView tvStepSend, TextView tvStepTitle, TextView tvStepSendTitle) {
        // localFieldCount comes from the subclass, which knows how many observables it watches.
        super(bindingComponent, root, localFieldCount);
        // The assignments follow the parameter order, not the field order, so ivStepDismiss is the
        // first argument even though its field is declared later.
        this.ivStepDismiss = ivStepDismiss;
        this.edStepBpPassTitle = edStepBpPassTitle;
        this.edStepBpPhone = edStepBpPhone;
        this.edStepPayAccount = edStepPayAccount;
        this.edStepPayAccountConfirm = edStepPayAccountConfirm;
        this.groupStepBindPhone = groupStepBindPhone;
        this.groupStepDetail = groupStepDetail;
        this.groupStepLimit = groupStepLimit;
        this.groupStepPay = groupStepPay;
        this.groupStepSend = groupStepSend;
        this.ivStepClose = ivStepClose;
        this.ivStepDetailIcon = ivStepDetailIcon;
        this.ivStepPay = ivStepPay;
        this.ivStepBack = ivStepBack;
        this.llStepPhone = llStepPhone;
        this.loadingView = loadingView;
        this.rbStepOptionOff = rbStepOptionOff;
        this.rbStepOptionOn = rbStepOptionOn;
        this.tvStepContent = tvStepContent;
        this.tvStepConfirm = tvStepConfirm;
        this.tvStepVerify = tvStepVerify;
        this.tvStepDesc = tvStepDesc;
        this.tvStepDetailAction = tvStepDetailAction;
        this.tvStepDetailPoints = tvStepDetailPoints;
        this.tvStepDetailValue = tvStepDetailValue;
        this.tvStepLimitAction = tvStepLimitAction;
        this.tvStepLimitDes = tvStepLimitDes;
        this.tvStepValue = tvStepValue;
        this.tvStepPayDes = tvStepPayDes;
        this.tvStepCheck = tvStepCheck;
        this.tvStepSendContent = tvStepSendContent;
        this.tvStepSkip = tvStepSkip;
        this.tvStepResend = tvStepResend;
        this.tvStepSend = tvStepSend;
        this.tvStepTitle = tvStepTitle;
        // The back image goes back to an earlier step, so it shows on every step but the first, the detail group
        // (which the presenter shows alone there); the dialog lays out again whenever a step's group shows or goes.
        root.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
                ivStepBack.setVisibility(groupStepDetail.getVisibility() == View.VISIBLE ? View.INVISIBLE : View.VISIBLE));
    }

    /**
     * Left abstract, so each subclass decides how a new presenter is stored and bound to these
     * views.
     */
    public abstract void setStepViewModel(ExchangePresenter stepViewModel);
}
