/*
 * Declares the abstract data-binding holder for a wallet screen layout. It keeps final references
 * to the layout's root and inner layouts, guidelines, indicator, icons, avatar, wallet view, text
 * views, banner, pager and ad view, plus a walletInfo view model variable. The constructor passes
 * the binding component, root and observed local field count to ViewDataBinding and then stores
 * each view. Nothing here reads walletInfo or updates a view; that work belongs to the concrete
 * binding through setWalletInfo.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Guideline;
import android.support.v4.widget.Space;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.module.user.home.WalletViewModel;

public abstract class WalletBinding extends ViewDataBinding {
    // views
    public final ConstraintLayout rootLayout;
    public final Guideline guidelineStart;
    public final Guideline guidelineMiddle;
    public final Guideline guidelineEnd;
    public final com.jalvavo.music.views.indicator.LineIndicatorView indicator;
    public final android.widget.ImageView ivIconFirst;
    public final android.widget.ImageView ivIconSecond;
    public final com.jalvavo.music.views.CircleImageView avatar;
    public final com.jalvavo.music.views.task.WalletView walletView;
    public final ConstraintLayout layoutTop;
    public final ConstraintLayout layoutBottom;
    public final Space space;
    public final TextView tvBalance;
    public final TextView tvCoin;
    public final TextView tvWalletTitle;
    public final TextView tvWalletSubtitle;
    public final TextView tvTip;
    public final TextView tvTotal;
    public final TextView tvUnit;
    public final TextView tvDescription;
    public final TextView tvCount;
    public final TextView tvHint;
    public final ImageView ivBanner;
    public final com.jalvavo.music.views.CycleViewPager viewPager;
    public final com.jalvavo.music.advertise.WalletAdView adView;
    // variables
    protected WalletViewModel walletInfo;

    /**
     * Each view arrives already resolved and is stored unchanged. The caller must pass them in
     * exactly this parameter order, because many share a type such as TextView or Guideline, so a
     * swapped argument would still compile and silently bind the wrong view.
     */
    protected WalletBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout, Guideline guidelineStart, Guideline guidelineMiddle, Guideline guidelineEnd, com.jalvavo.music.views.indicator.LineIndicatorView indicator, android.widget.ImageView ivIconFirst, android.widget.ImageView ivIconSecond, com.jalvavo.music.views.CircleImageView avatar, com.jalvavo.music.views.task.WalletView walletView, ConstraintLayout layoutTop, ConstraintLayout layoutBottom, Space space, TextView tvBalance, TextView tvCoin, TextView tvWalletTitle, TextView tvWalletSubtitle, TextView tvTip, TextView tvTotal, TextView tvUnit, TextView tvDescription, TextView tvCount, TextView tvHint, ImageView ivBanner, com.jalvavo.music.views.CycleViewPager viewPager, com.jalvavo.music.advertise.WalletAdView adView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.guidelineStart = guidelineStart;
        this.guidelineMiddle = guidelineMiddle;
        this.guidelineEnd = guidelineEnd;
        this.indicator = indicator;
        this.ivIconFirst = ivIconFirst;
        this.ivIconSecond = ivIconSecond;
        this.avatar = avatar;
        this.walletView = walletView;
        this.layoutTop = layoutTop;
        this.layoutBottom = layoutBottom;
        this.space = space;
        this.tvBalance = tvBalance;
        this.tvCoin = tvCoin;
        this.tvWalletTitle = tvWalletTitle;
        this.tvWalletSubtitle = tvWalletSubtitle;
        this.tvTip = tvTip;
        this.tvTotal = tvTotal;
        this.tvUnit = tvUnit;
        this.tvDescription = tvDescription;
        this.tvCount = tvCount;
        this.tvHint = tvHint;
        this.ivBanner = ivBanner;
        this.viewPager = viewPager;
        this.adView = adView;
    }
    /**
     * Abstract, so the concrete binding decides how walletInfo is stored and when views are
     * refreshed; compare TaskPointsBinding.setTaskInfo, which stores its value, sets a dirty bit,
     * notifies the property id and requests a rebind.
     */
    public abstract void setWalletInfo(WalletViewModel WalletInfo);
}
