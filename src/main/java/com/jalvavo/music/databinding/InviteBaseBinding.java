/*
 * Declares the view fields and the view-model slot of an invite screen binding. A subclass
 * resolves each view from the inflated layout and passes it to the constructor, which stores it in
 * a public final field that callers can reach directly. mViewModel holds the InviteViewModel that
 * the subclass's setViewModel stores and later reads when binding. inviteButton and shareButton
 * are the only non-final view fields, so they stay null until a subclass assigns them.
 */
package com.jalvavo.music.databinding;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.InviteViewModel;

public abstract class InviteBaseBinding extends android.databinding.ViewDataBinding {
    /**
     * Arguments are matched by position, not by name, and many share a type. Swapping two TextView
     * arguments in a subclass call still compiles but wires the wrong views, so this order must
     * stay in step with the argument list in InviteBinding.
     */
    protected InviteBaseBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , View mDividerView
        , LinearLayout mBindLayout
        , LinearLayout mButtonsLayout
        , TextView mActionText
        , TextView mLabelText
        , ConstraintLayout mStepPointGroup
        , ImageView mEmailIcon
        , ImageView mPhoneIcon
        , TextView mInviteCodeText
        , TextView mInviteCodeTitleText
        , TextView mInviteCodeLabel
        , RelativeLayout mInvitePart
        , ImageView mIv01
        , ImageView mIv02
        , ImageView mIvStep1
        , ImageView mIvStep2
        , ImageView mIvCopy
        , ImageView mIvInviteChange
        , ImageView mIvRules
        , LinearLayout mLinearLayout
        , LinearLayout mLinearLayout2
        , LinearLayout mLinearLayout3
        , LinearLayout mLlRewardRules
        , TextView mMyInviteCode
        , TextView mTvInviteLink
        , TextView mPhoneBindTitle
        , TextView mRewardRulesTitle
        , RelativeLayout mRlButtons
        , RelativeLayout mRlInviteCode
        , RelativeLayout mRlInviteCodeParent
        , RelativeLayout mRlInviteCodeContainer
        , RelativeLayout mRlTopBg
        , RelativeLayout mRootView
        , ScrollView mScrollView
        , View mSpace
        , LinearLayout mStep1
        , LinearLayout mStep2
        , LinearLayout mStep3
        , ImageView mStepIcon
        , TextView mDay1Points
        , TextView mDay2Points
        , TextView mDay3Points
        , TextView mTvExpInvite01
        , TextView mTvExpInvite02
        , TextView mTvRulesAction
        , TextView mTvRelation11
        , TextView mTvRelation12
        , TextView mTvRelation21
        , TextView mTvRelation22
        , TextView mTvRelation23
        , TextView mTvStepDesc
        , TextView mTvTopText
        , View mViewr
    ) {
        // _localFieldCount tells the base binding how many observable fields the subclass
        // registers; InviteBinding passes 2.
        super(_bindingComponent, _root, _localFieldCount);
        this.mDividerView = mDividerView;
        this.mBindLayout = mBindLayout;
        this.mButtonsLayout = mButtonsLayout;
        this.mActionText = mActionText;
        this.mLabelText = mLabelText;
        this.mStepPointGroup = mStepPointGroup;
        this.mEmailIcon = mEmailIcon;
        this.mPhoneIcon = mPhoneIcon;
        this.mInviteCodeText = mInviteCodeText;
        this.mInviteCodeTitleText = mInviteCodeTitleText;
        this.mInviteCodeLabel = mInviteCodeLabel;
        this.mInvitePart = mInvitePart;
        this.mIv01 = mIv01;
        this.mIv02 = mIv02;
        this.mIvStep1 = mIvStep1;
        this.mIvStep2 = mIvStep2;
        this.mIvCopy = mIvCopy;
        this.mIvInviteChange = mIvInviteChange;
        this.mIvRules = mIvRules;
        this.mLinearLayout = mLinearLayout;
        this.mLinearLayout2 = mLinearLayout2;
        this.mLinearLayout3 = mLinearLayout3;
        this.mLlRewardRules = mLlRewardRules;
        this.mMyInviteCode = mMyInviteCode;
        this.mTvInviteLink = mTvInviteLink;
        this.mPhoneBindTitle = mPhoneBindTitle;
        this.mRewardRulesTitle = mRewardRulesTitle;
        this.mRlButtons = mRlButtons;
        this.mRlInviteCode = mRlInviteCode;
        this.mRlInviteCodeParent = mRlInviteCodeParent;
        this.mRlInviteCodeContainer = mRlInviteCodeContainer;
        this.mRlTopBg = mRlTopBg;
        this.mRootView = mRootView;
        this.mScrollView = mScrollView;
        this.mSpace = mSpace;
        this.mStep1 = mStep1;
        this.mStep2 = mStep2;
        this.mStep3 = mStep3;
        this.mStepIcon = mStepIcon;
        this.mDay1Points = mDay1Points;
        this.mDay2Points = mDay2Points;
        this.mDay3Points = mDay3Points;
        this.mTvExpInvite01 = mTvExpInvite01;
        this.mTvExpInvite02 = mTvExpInvite02;
        this.mTvRulesAction = mTvRulesAction;
        this.mTvRelation11 = mTvRelation11;
        this.mTvRelation12 = mTvRelation12;
        this.mTvRelation21 = mTvRelation21;
        this.mTvRelation22 = mTvRelation22;
        this.mTvRelation23 = mTvRelation23;
        this.mTvStepDesc = mTvStepDesc;
        this.mTvTopText = mTvTopText;
        this.mViewr = mViewr;
    }
    /** The invite and share buttons that the newbie guide highlights; the implementation sets them. */
    public android.view.View inviteButton;
    public android.view.View shareButton;
    /**
     * In InviteBinding this divider is passed to InviteViewModel.setRatio together with the
     * model's shareType.
     */
    public final android.view.View mDividerView;
    public final android.widget.LinearLayout mBindLayout;
    public final android.widget.LinearLayout mButtonsLayout;
    /**
     * In InviteBinding this text and mRlInviteCodeParent share one listener that calls
     * onShareDialogClick.
     */
    public final android.widget.TextView mActionText;
    /**
     * Shows the model's phoneText in InviteBinding.
     */
    public final android.widget.TextView mLabelText;
    public final android.support.constraint.ConstraintLayout mStepPointGroup;
    public final android.widget.ImageView mEmailIcon;
    public final android.widget.ImageView mPhoneIcon;
    /**
     * mInviteCodeText and mInviteCodeLabel both show the model's inviteCode in InviteBinding.
     */
    public final android.widget.TextView mInviteCodeText;
    public final android.widget.TextView mInviteCodeTitleText;
    public final android.widget.TextView mInviteCodeLabel;
    public final android.widget.RelativeLayout mInvitePart;
    public final android.widget.ImageView mIv01;
    public final android.widget.ImageView mIv02;
    public final android.widget.ImageView mIvStep1;
    public final android.widget.ImageView mIvStep2;
    /**
     * Despite the names, InviteBinding wires mIvCopy to onFacebookInviteClick and mIvRules to
     * onWhatsappInviteClick.
     */
    public final android.widget.ImageView mIvCopy;
    public final android.widget.ImageView mIvInviteChange;
    public final android.widget.ImageView mIvRules;
    public final android.widget.LinearLayout mLinearLayout;
    public final android.widget.LinearLayout mLinearLayout2;
    public final android.widget.LinearLayout mLinearLayout3;
    public final android.widget.LinearLayout mLlRewardRules;
    public final android.widget.TextView mMyInviteCode;
    /**
     * Shows the model's emailText in InviteBinding.
     */
    public final android.widget.TextView mTvInviteLink;
    public final android.widget.TextView mPhoneBindTitle;
    public final android.widget.TextView mRewardRulesTitle;
    public final android.widget.RelativeLayout mRlButtons;
    public final android.widget.RelativeLayout mRlInviteCode;
    public final android.widget.RelativeLayout mRlInviteCodeParent;
    public final android.widget.RelativeLayout mRlInviteCodeContainer;
    public final android.widget.RelativeLayout mRlTopBg;
    /**
     * This is not the binding root: InviteBinding fills it from the root_view id entry at slot 13,
     * while mScrollView comes from slot 0.
     */
    public final android.widget.RelativeLayout mRootView;
    public final android.widget.ScrollView mScrollView;
    public final View mSpace;
    public final android.widget.LinearLayout mStep1;
    public final android.widget.LinearLayout mStep2;
    public final android.widget.LinearLayout mStep3;
    public final android.widget.ImageView mStepIcon;
    public final android.widget.TextView mDay1Points;
    public final android.widget.TextView mDay2Points;
    public final android.widget.TextView mDay3Points;
    public final android.widget.TextView mTvExpInvite01;
    public final android.widget.TextView mTvExpInvite02;
    /**
     * In InviteBinding this text calls onEmailBindClick.
     */
    public final android.widget.TextView mTvRulesAction;
    public final android.widget.TextView mTvRelation11;
    public final android.widget.TextView mTvRelation12;
    public final android.widget.TextView mTvRelation21;
    public final android.widget.TextView mTvRelation22;
    public final android.widget.TextView mTvRelation23;
    public final android.widget.TextView mTvStepDesc;
    public final android.widget.TextView mTvTopText;
    public final View mViewr;
    /**
     * The current model, null until setViewModel runs; with a null model the subclass binds null
     * texts and null click listeners.
     */
    protected InviteViewModel mViewModel;

    /**
     * Implementations store the model, mark it dirty and schedule a rebind; passing null is
     * accepted and unbinds the listeners.
     */
    public abstract void setViewModel(com.jalvavo.music.viewmodels.InviteViewModel mViewModel);
}
