/*
 * Binds a wallet screen to a WalletViewModel. setWalletInfo stores the model and marks it dirty,
 * and four observed slots mark their own bits when they change. executeBindings turns those bits
 * into visibility, text, avatar and click-listener updates. Each value is computed and applied
 * under one matching mask, so a change redraws only the views tied to its bit. Clicks on nine
 * views reach onClick with an id that picks the model callback, in most cases gated on the user
 * being logged in.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvavo.music.generated.callback.ClickListener;
import com.jalvavo.music.models.beans.binding.UserViewModel;
import com.jalvavo.music.module.user.home.WalletViewModel;
import com.jalvavo.music.utils.ImageLoadUtils;
import com.jalvavo.music.views.CircleImageView;
import com.jalvavo.music.views.CycleViewPager;
import com.jalvavo.music.views.task.WalletView;
import com.music.free.online.infinity.R;

public class MineFragmentBinding extends WalletBinding implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots 12 to 25 are filled by view id, slots 1 to 11 come from binding tags and slot 0 is the
     * root, giving the 26 slots passed to mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.layout_container_top, 12);
        sViewsWithIds.put(R.id.guideline_h_bar, 13);
        sViewsWithIds.put(R.id.guideline_v1, 14);
        sViewsWithIds.put(R.id.guideline_v2, 15);
        sViewsWithIds.put(R.id.iv_wallet, 16);
        sViewsWithIds.put(R.id.tv_login, 17);
        sViewsWithIds.put(R.id.space, 18);
        sViewsWithIds.put(R.id.iv_store, 19);
        sViewsWithIds.put(R.id.tv_store, 20);
        sViewsWithIds.put(R.id.tv_store_card, 21);
        sViewsWithIds.put(R.id.iv_store_card, 22);
        sViewsWithIds.put(R.id.view_pager, 23);
        sViewsWithIds.put(R.id.wallet_ad, 24);
        sViewsWithIds.put(R.id.indicator, 25);
    }

    // views
    private final ConstraintLayout rootLayout3;
    // listeners
    private final View.OnClickListener clickListener2;
    /**
     * Each listener is built with this binding as its handler and a number from 1 to 9, the same
     * numbers that onClick switches on.
     */
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener9;
    private final View.OnClickListener clickListener6;
    private final View.OnClickListener clickListener8;
    private final View.OnClickListener clickListener7;
    private final View.OnClickListener clickListener1;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener5;
    /**
     * Starts with every bit set, but the constructor replaces this with 0x80 through invalidateAll().
     */
    private long dirtyFlags = -1L;

    public MineFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Maps 26 slots; the private constructor then splits them between the superclass arguments
        // and rootLayout3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private MineFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local observed fields, matching onFieldChange cases 0 to 3 and the slots registered in
        // executeBindings().
        super(bindingComponent, root, 4
                , (android.support.constraint.ConstraintLayout) bindings[10]
                , (android.support.constraint.Guideline) bindings[13]
                , (android.support.constraint.Guideline) bindings[14]
                , (android.support.constraint.Guideline) bindings[15]
                , (com.jalvavo.music.views.indicator.LineIndicatorView) bindings[25]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[22]
                , (CircleImageView) bindings[8]
                , (WalletView) bindings[16]
                , (android.support.constraint.ConstraintLayout) bindings[11]
                , (android.support.constraint.ConstraintLayout) bindings[12]
                , (android.support.v4.widget.Space) bindings[18]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[21]
                , (TextView) bindings[9]
                , (ImageView) bindings[1]
                , (CycleViewPager) bindings[23]
                , (com.jalvavo.music.advertise.WalletAdView) bindings[24]
        );
        // Clears the binding tags of the twelve tagged views once mapping has used them.
        this.rootLayout.setTag(null);
        this.avatar.setTag(null);
        this.layoutTop.setTag(null);
        // No superclass argument takes slot 0, so the root layout is kept in this class's own
        // field.
        this.rootLayout3 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.tvBalance.setTag(null);
        this.tvCoin.setTag(null);
        this.tvWalletSubtitle.setTag(null);
        this.tvTip.setTag(null);
        this.tvTotal.setTag(null);
        this.tvUnit.setTag(null);
        this.tvHint.setTag(null);
        this.ivBanner.setTag(null);
        setRootTag(root);
        // listeners
        clickListener2 = new ClickListener(this, 2);
        clickListener3 = new ClickListener(this, 3);
        clickListener9 = new ClickListener(this, 9);
        clickListener6 = new ClickListener(this, 6);
        clickListener8 = new ClickListener(this, 8);
        clickListener7 = new ClickListener(this, 7);
        clickListener1 = new ClickListener(this, 1);
        clickListener4 = new ClickListener(this, 4);
        clickListener5 = new ClickListener(this, 5);
        // Must run after the listeners exist, because its 0x80 bit is the only bit that makes
        // executeBindings attach them.
        invalidateAll();
    }

    /**
     * Requests a full rebind. Assigning instead of OR-ing drops other pending bits, which is
     * harmless because 0x80 is part of every mask in executeBindings().
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 34 is the id of the wallet variable; other ids return false and leave the binding
        // unchanged.
        if (34 == variableId) {
            setWalletInfo((WalletViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWalletInfo(WalletViewModel walletInfo) {
        this.walletInfo = walletInfo;
        synchronized (this) {
            // Bit 0x10 is in every mask that reads walletInfo, so a new model recomputes all
            // values and re-registers all four observed slots. Only the listener block, which
            // tests 0x80 alone, is left out.
            dirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding's own wallet property before the refresh is
        // scheduled.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots registered in executeBindings(): 0 walletModel, 1 pointsObservable, 2
        // userModel, 3 cashObservable. Returning false ignores the change.
        switch (localFieldId) {
            case 0:
                return onChangeUserInfo((UserViewModel) object, fieldId);
            case 1:
                return onChangeCoinsCount((ObservableField) object, fieldId);
            case 2:
                return onChangeUserDetails((UserViewModel) object, fieldId);
            case 3:
                return onChangeCoinsTotal((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUserInfo(UserViewModel UserInfo, int fieldId) {
        // fieldId 0 means the whole object changed, so bit 0x1 refreshes every walletModel value,
        // while ids 12 and 51 set narrower bits. Example: id 12 sets 0x20, which is in 0xb1 but
        // not in 0xd1, so only the coins text is redone.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 12) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        // Any other property id is ignored, and returning false means no rebind is requested.
        return false;
    }

    private boolean onChangeCoinsCount(ObservableField<Integer> CoinsCount, int fieldId) {
        // Only a whole-value change of the observable counts; it sets bit 0x2, which appears only
        // in mask 0x92 for the points text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserDetails(UserViewModel UserDetails, int fieldId) {
        // Bit 0x4 appears only in mask 0x94, so this refreshes just the avatar and the hint text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCoinsTotal(ObservableField<Integer> CoinsTotal, int fieldId) {
        // Bit 0x8 appears only in mask 0x98, so this refreshes just the cash text.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reading the field once keeps the whole pass on one model, even if setWalletInfo runs
        // meanwhile.
        WalletViewModel walletInfo = this.walletInfo;
        java.lang.String walletInfoPointsObservableText = null;
        UserViewModel walletInfoWalletModel = null;
        boolean walletInfoWalletModelIsUserValid = false;
        int walletInfoWalletModelUserValidViewGONEViewVISIBLE = 0;
        int walletInfoWalletModelUserValidViewVISIBLEViewGONE = 0;
        UserViewModel walletInfoWalletModel2 = null;
        java.lang.String walletInfoWalletModelUserCoinsText = null;
        int walletInfoWalletModelUserCoins = 0;
        java.lang.Integer walletInfoCashObservableGet = null;
        java.lang.String walletInfoCashObservableText = null;
        ObservableField<java.lang.Integer> walletInfoCashObservable = null;
        java.lang.Integer walletInfoPointsObservableGet = null;
        ObservableField<java.lang.Integer> walletInfoPointsObservable = null;
        java.lang.String walletInfoWalletModelAvatarUrl = null;
        java.lang.String walletInfoWalletModelUserEmail = null;
        // 0xff is the union of all eight bits: 0x1 to 0x8 for the four observed slots, 0x10 for
        // the variable, 0x20 and 0x40 for two walletModel properties, and 0x80 for a full
        // invalidation.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xf1 is set by the variable, a full invalidation or any walletModel change (whole
            // object, id 12 or id 51); it gates both the visibility work and the coins work below.
            if ((dirtyFlags & 0xf1L) != 0) {
                if (walletInfo != null) {
                    // read walletInfo.walletModel
                    walletInfoWalletModel = walletInfo.walletModel;
                }
                // Re-registers slot 0 on the current walletModel; passing null when there is no
                // model drops the old listener, so a replaced model stops driving this screen.
                updateRegistration(0, walletInfoWalletModel);


                // 0xd1 leaves out 0x20, so a property 12 change does not touch visibility; a
                // missing model leaves the flag false and counts as logged out.
                if ((dirtyFlags & 0xd1L) != 0) {
                    if (walletInfoWalletModel != null) {
                        // read walletInfo.walletModel.userValid
                        walletInfoWalletModelIsUserValid = walletInfoWalletModel.isLoggedIn();
                    }
                    if ((dirtyFlags & 0xd1L) != 0) {
                        if (walletInfoWalletModelIsUserValid) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                        }
                    }


                    // read walletInfo.walletModel.userValid ? View.VISIBLE : View.GONE
                    walletInfoWalletModelUserValidViewVISIBLEViewGONE = ((walletInfoWalletModelIsUserValid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read walletInfo.walletModel.userValid ? View.GONE : View.VISIBLE
                    walletInfoWalletModelUserValidViewGONEViewVISIBLE = ((walletInfoWalletModelIsUserValid) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }


                // 0xb1 leaves out 0x40; with no model the coin count stays 0 and the text becomes
                // "0".
                if ((dirtyFlags & 0xb1L) != 0) {
                    if (walletInfoWalletModel != null) {
                        // read walletInfo.walletModel.userCoins
                        walletInfoWalletModelUserCoins = walletInfoWalletModel.getCoins();
                    }


                    // read walletInfo.walletModel.userCoins
                    walletInfoWalletModelUserCoinsText = java.lang.String.valueOf(walletInfoWalletModelUserCoins);
                }
            }
            // safeUnbox turns a null Integer into 0, so a missing model or an empty observable
            // shows "0" in the points text.
            if ((dirtyFlags & 0x92L) != 0) {


                if (walletInfo != null) {
                    // read walletInfo.pointsObservable
                    walletInfoPointsObservable = walletInfo.pointsObservable;
                }
                // Registered on every pass that reaches this block, so a later set() on the
                // observable marks 0x2 and reruns only this block and the points text.
                updateRegistration(1, walletInfoPointsObservable);


                if (walletInfoPointsObservable != null) {
                    // read walletInfo.pointsObservable.get()
                    walletInfoPointsObservableGet = walletInfoPointsObservable.get();
                }


                walletInfoPointsObservableText = java.lang.String.valueOf(ViewDataBinding.safeUnbox(walletInfoPointsObservableGet));
            }
            if ((dirtyFlags & 0x94L) != 0) {


                if (walletInfo != null) {
                    // read walletInfo.userModel
                    walletInfoWalletModel2 = walletInfo.getWalletModel();
                }
                updateRegistration(2, walletInfoWalletModel2);


                if (walletInfoWalletModel2 != null) {
                    // read walletInfo.userModel.avatarUrl
                    walletInfoWalletModelAvatarUrl = walletInfoWalletModel2.getAvatarUrl();
                    // read walletInfo.userModel.userEmail
                    walletInfoWalletModelUserEmail = walletInfoWalletModel2.getUserEmail();
                }
            }
            if ((dirtyFlags & 0x98L) != 0) {


                if (walletInfo != null) {
                    // read walletInfo.cashObservable
                    walletInfoCashObservable = walletInfo.cashObservable;
                }
                // Slot 3 tracks the cash observable; as with points, a null value becomes 0 and
                // then "0".
                updateRegistration(3, walletInfoCashObservable);


                if (walletInfoCashObservable != null) {
                    // read walletInfo.cashObservable.get()
                    walletInfoCashObservableGet = walletInfoCashObservable.get();
                }


                walletInfoCashObservableText = java.lang.String.valueOf(ViewDataBinding.safeUnbox(walletInfoCashObservableGet));
            }
        }
        // Each block below repeats the mask that computed its inputs, so a view is written only
        // with a value this pass produced. Example: when logged in, the avatar and hint are
        // VISIBLE and the root layout is GONE; when logged out or with no model, the reverse.
        if ((dirtyFlags & 0xd1L) != 0) {
            this.rootLayout.setVisibility(walletInfoWalletModelUserValidViewGONEViewVISIBLE);
            this.avatar.setVisibility(walletInfoWalletModelUserValidViewVISIBLEViewGONE);
            this.tvHint.setVisibility(walletInfoWalletModelUserValidViewVISIBLEViewGONE);
        }
        // Only a full invalidation attaches the listeners; a new wallet model does not need it,
        // because onClick reads walletInfo at click time.
        if ((dirtyFlags & 0x80L) != 0) {
            this.rootLayout.setOnClickListener(clickListener8);
            this.layoutTop.setOnClickListener(clickListener9);
            this.tvBalance.setOnClickListener(clickListener4);
            this.tvCoin.setOnClickListener(clickListener5);
            this.tvWalletSubtitle.setOnClickListener(clickListener6);
            this.tvTip.setOnClickListener(clickListener7);
            this.tvTotal.setOnClickListener(clickListener2);
            this.tvUnit.setOnClickListener(clickListener3);
            this.ivBanner.setOnClickListener(clickListener1);
        }
        // The avatar URL and email stay null when no model is present, and are passed on as they
        // are.
        if ((dirtyFlags & 0x94L) != 0) {
            ImageLoadUtils.loadAvatar(this.avatar, walletInfoWalletModelAvatarUrl);
            TextViewBindingAdapter.setText(this.tvHint, walletInfoWalletModelUserEmail);
        }
        if ((dirtyFlags & 0x98L) != 0) {
            TextViewBindingAdapter.setText(this.tvCoin, walletInfoCashObservableText);
        }
        if ((dirtyFlags & 0xb1L) != 0) {
            TextViewBindingAdapter.setText(this.tvTip, walletInfoWalletModelUserCoinsText);
        }
        if ((dirtyFlags & 0x92L) != 0) {
            TextViewBindingAdapter.setText(this.tvUnit, walletInfoPointsObservableText);
        }
    }

    /**
     * Reads walletInfo at click time, so clicks follow whichever model was set last. If walletInfo
     * is null the click does nothing; the gated cases also do nothing when walletModel is null.
     * Ids 1, 8 and 9 always ask for login. Ids 4 and 5 redeem, 2 and 3 earn, and 6 and 7 open
     * history, each only for a logged-in user, and otherwise they ask for login.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        // walletInfo
        WalletViewModel walletInfo = this.walletInfo;
        // walletInfo.walletModel
        UserViewModel walletInfoWalletModel = null;
        // walletInfo.walletModel != null
        boolean walletInfoWalletModelJavaLangObjectNull = false;
        // walletInfo != null
        boolean walletInfoJavaLangObjectNull = false;


        switch (sourceId) {
            // Id 5 is attached to tvCoin in executeBindings.
            case 5: {
                // walletInfo != null
                walletInfoJavaLangObjectNull = (walletInfo) != (null);
                if (walletInfoJavaLangObjectNull) {


                    walletInfoWalletModel = walletInfo.walletModel;


                    walletInfoWalletModelJavaLangObjectNull = (walletInfoWalletModel) != (null);
                    if (walletInfoWalletModelJavaLangObjectNull) {


                        if (walletInfoWalletModel.isLoggedIn()) {
                            walletInfo.onRedeemClick(view);
                        } else {
                            walletInfo.onLoginRequired(view);
                        }
                    }
                }
                break;
            }
            // Id 1 (ivBanner) asks for login whatever the login state.
            case 1: {
                // walletInfo != null
                walletInfoJavaLangObjectNull = (walletInfo) != (null);
                if (walletInfoJavaLangObjectNull) {


                    walletInfo.onLoginRequired(view);
                }
                break;
            }
            case 9: {
                // walletInfo != null
                walletInfoJavaLangObjectNull = (walletInfo) != (null);
                if (walletInfoJavaLangObjectNull) {


                    walletInfo.onLoginRequired(view);
                }
                break;
            }
            // Id 2 (tvTotal) and id 3 (tvUnit) lead to the same earn action.
            case 2: {
                // walletInfo != null
                walletInfoJavaLangObjectNull = (walletInfo) != (null);
                if (walletInfoJavaLangObjectNull) {


                    walletInfoWalletModel = walletInfo.walletModel;


                    walletInfoWalletModelJavaLangObjectNull = (walletInfoWalletModel) != (null);
                    if (walletInfoWalletModelJavaLangObjectNull) {


                        if (walletInfoWalletModel.isLoggedIn()) {
                            walletInfo.onEarnClick(view);
                        } else {
                            walletInfo.onLoginRequired(view);
                        }
                    }
                }
                break;
            }
            // Id 8 (rootLayout) and id 9 (layoutTop) ask for login without checking walletModel.
            case 8: {
                // walletInfo != null
                walletInfoJavaLangObjectNull = (walletInfo) != (null);
                if (walletInfoJavaLangObjectNull) {


                    walletInfo.onLoginRequired(view);
                }
                break;
            }
            case 3: {
                // walletInfo != null
                walletInfoJavaLangObjectNull = (walletInfo) != (null);
                if (walletInfoJavaLangObjectNull) {


                    walletInfoWalletModel = walletInfo.walletModel;


                    walletInfoWalletModelJavaLangObjectNull = (walletInfoWalletModel) != (null);
                    if (walletInfoWalletModelJavaLangObjectNull) {


                        if (walletInfoWalletModel.isLoggedIn()) {
                            walletInfo.onEarnClick(view);
                        } else {
                            walletInfo.onLoginRequired(view);
                        }
                    }
                }
                break;
            }
            // Id 6 (tvWalletSubtitle) and id 7 (tvTip) share the history action.
            case 6: {
                // walletInfo != null
                walletInfoJavaLangObjectNull = (walletInfo) != (null);
                if (walletInfoJavaLangObjectNull) {


                    walletInfoWalletModel = walletInfo.walletModel;


                    walletInfoWalletModelJavaLangObjectNull = (walletInfoWalletModel) != (null);
                    if (walletInfoWalletModelJavaLangObjectNull) {


                        if (walletInfoWalletModel.isLoggedIn()) {
                            walletInfo.onHistoryClick(view);
                        } else {
                            walletInfo.onLoginRequired(view);
                        }
                    }
                }
                break;
            }
            case 7: {
                // walletInfo != null
                walletInfoJavaLangObjectNull = (walletInfo) != (null);
                if (walletInfoJavaLangObjectNull) {


                    walletInfoWalletModel = walletInfo.walletModel;


                    walletInfoWalletModelJavaLangObjectNull = (walletInfoWalletModel) != (null);
                    if (walletInfoWalletModelJavaLangObjectNull) {


                        if (walletInfoWalletModel.isLoggedIn()) {
                            walletInfo.onHistoryClick(view);
                        } else {
                            walletInfo.onLoginRequired(view);
                        }
                    }
                }
                break;
            }
            // Id 4 (tvBalance) behaves exactly like id 5.
            case 4: {
                // walletInfo != null
                walletInfoJavaLangObjectNull = (walletInfo) != (null);
                if (walletInfoJavaLangObjectNull) {


                    walletInfoWalletModel = walletInfo.walletModel;


                    walletInfoWalletModelJavaLangObjectNull = (walletInfoWalletModel) != (null);
                    if (walletInfoWalletModelJavaLangObjectNull) {


                        if (walletInfoWalletModel.isLoggedIn()) {
                            walletInfo.onRedeemClick(view);
                        } else {
                            walletInfo.onLoginRequired(view);
                        }
                    }
                }
                break;
            }
        }
    }
}
