/*
 * Binds a check-in view model to a login reward layout, filling in a coin count, an icon, a
 * description, a login state and a button whose text, background and click action all come from
 * that view model. Each setter and observable callback sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then reads and clears those bits and updates only the views tied to the
 * bits that were set. The view model's button text, button background and level are observed
 * through local fields 0, 1 and 2, and any change to them comes back through onFieldChange.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvavo.music.module.user.pojo.checkin.CheckInItem;
import com.jalvavo.music.views.CheckLoginView;
import com.jalvavo.music.viewmodels.task.CheckInViewModel;
import com.music.free.online.infinity.R;

public class LoginRechargeBinding extends LoginRechargeBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each listed id to its slot in the bindings array that mapBindings fills, so money_icon
     * lands at index 6 and num7 at index 28; slots 0 to 5 are left for the views the constructor
     * reads directly.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.money_icon, 6);
        sViewsWithIds.put(R.id.login_line, 7);
        sViewsWithIds.put(R.id.radio1_rl, 8);
        sViewsWithIds.put(R.id.radio1, 9);
        sViewsWithIds.put(R.id.num1, 10);
        sViewsWithIds.put(R.id.radio2_rl, 11);
        sViewsWithIds.put(R.id.radio2, 12);
        sViewsWithIds.put(R.id.num2, 13);
        sViewsWithIds.put(R.id.radio2_r3, 14);
        sViewsWithIds.put(R.id.radio3, 15);
        sViewsWithIds.put(R.id.num3, 16);
        sViewsWithIds.put(R.id.radio2_r4, 17);
        sViewsWithIds.put(R.id.radio4, 18);
        sViewsWithIds.put(R.id.num4, 19);
        sViewsWithIds.put(R.id.radio2_r5, 20);
        sViewsWithIds.put(R.id.radio5, 21);
        sViewsWithIds.put(R.id.num5, 22);
        sViewsWithIds.put(R.id.radio2_r6, 23);
        sViewsWithIds.put(R.id.radio6, 24);
        sViewsWithIds.put(R.id.num6, 25);
        sViewsWithIds.put(R.id.radio2_r7, 26);
        sViewsWithIds.put(R.id.radio7, 27);
        sViewsWithIds.put(R.id.num7, 28);
    }

    private final LinearLayout mContainer;
    private final TextView mCoinText;
    private final TextView mLoginButton;
    /**
     * Bit layout: 0x1 button text, 0x2 button background, 0x4 level, 0x8 view model, 0x10 full
     * invalidation. It starts as all bits set, and invalidateAll in the constructor replaces that
     * with 0x10.
     */
    private long mDirtyFlags = -1L;
    /**
     * Kept across passes so the click action reuses one listener and only the view model inside it
     * is swapped.
     */
    private LoginClickListener mLoginClickListener;

    public LoginRechargeBinding(DataBindingComponent bindingComponent, View root) {
        // 29 is the size of the bindings array, one slot for each index from 0 to 28 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }

    private LoginRechargeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields this binding registers. Each cast takes
        // the index that sViewsWithIds or the fixed slots give that view, so a wrong index would
        // pass the wrong view or fail the cast.
        super(bindingComponent, root, 3
                , (CheckLoginView) bindings[5]
                , (TextView) bindings[7]
                , (ImageView) bindings[6]
                , (TextView) bindings[10]
                , (TextView) bindings[13]
                , (TextView) bindings[16]
                , (TextView) bindings[19]
                , (TextView) bindings[22]
                , (TextView) bindings[25]
                , (TextView) bindings[28]
                , (ImageView) bindings[9]
                , (RelativeLayout) bindings[8]
                , (ImageView) bindings[12]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[17]
                , (RelativeLayout) bindings[20]
                , (RelativeLayout) bindings[23]
                , (RelativeLayout) bindings[26]
                , (RelativeLayout) bindings[11]
                , (ImageView) bindings[15]
                , (ImageView) bindings[18]
                , (ImageView) bindings[21]
                , (ImageView) bindings[24]
                , (ImageView) bindings[27]
                , (ImageView) bindings[1]
                , (TextView) bindings[2]);
        // Clears the tags on the views that hold fixed slots, once they have been picked up from
        // the bindings array.
        this.checkLoginView.setTag(null);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mCoinText = (TextView) bindings[3];
        this.mCoinText.setTag(null);
        this.mLoginButton = (TextView) bindings[4];
        this.mLoginButton.setTag(null);
        this.itemIcon.setTag(null);
        this.itemDescription.setTag(null);
        setRootTag(root);
        // Forces a first full pass, so every view is filled even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is inside every mask that executeBindings tests, so a full invalidation
            // refreshes all view groups.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any change is still waiting for executeBindings to consume it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 18 is the only one this binding accepts; any other id returns false so the
        // caller knows it was not used.
        if (18 == variableId) {
            setViewModel((CheckInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CheckInViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // 0x8 is in every group mask (0x18, 0x19, 0x1a, 0x1c), so a new view model refreshes
            // all views and re-registers all three observables.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots in executeBindings: 0 button text, 1
        // button background, 2 level.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelButtonText((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelButtonBackground((ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelLevel((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelButtonText(ObservableField<String> ViewModelButtonText, int fieldId) {
        // Only field id 0 counts as a change here; any other id returns false and sets no bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelButtonBackground(ObservableInt ViewModelButtonBackground, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLevel(ObservableInt ViewModelLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelLevelGet = 0;
        LoginClickListener viewModelOnButtonClick = null;
        String coinsText = null;
        String description = null;
        Drawable viewModelCheckInItemIconDrawable = null;
        String viewModelButtonTextGet = null;
        Drawable viewModelButtonBackgroundDrawable = null;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CheckInViewModel viewModel = this.viewModel;

        // 0x1f covers all five bits, so no view model values are read when nothing is dirty.
        if ((dirtyFlags & 0x1fL) != 0) {

            // Runs for a new view model or a full invalidation. With no view model, the click
            // listener stays null, the icon and description stay null and the coin text becomes
            // "0".
            if ((dirtyFlags & 0x18L) != 0) {
                CheckInItem viewModelCheckInItem = null;
                if (viewModel != null) {
                    if (mLoginClickListener == null) {
                        mLoginClickListener = new LoginClickListener();
                    }
                    // setViewModel returns the listener itself here because viewModel is known to
                    // be non-null.
                    viewModelOnButtonClick = mLoginClickListener.setViewModel(viewModel);
                    viewModelCheckInItem = viewModel.getCheckInItem();
                }

                int iconRes = 0;
                int coins = 0;
                if (viewModelCheckInItem != null) {
                    iconRes = viewModelCheckInItem.getIconRes();
                    description = viewModelCheckInItem.getDescription();
                    coins = viewModelCheckInItem.getCoins();
                }
                // An icon id of 0 means no icon, so the drawable stays null instead of being
                // looked up.
                viewModelCheckInItemIconDrawable = iconRes == 0 ? null : ContextCompat.getDrawable(getRoot().getContext(), iconRes);
                // Turns the count into text, so 25 coins shows as "25".
                coinsText = "" + coins;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableField<String> viewModelButtonText = (viewModel != null) ? viewModel.getButtonText() : null;
                // Re-registering on each pass keeps local field 0 watching the current view
                // model's text; without a view model it is given null and the text stays null.
                updateRegistration(0, viewModelButtonText);

                if (viewModelButtonText != null) {
                    viewModelButtonTextGet = viewModelButtonText.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                ObservableInt viewModelButtonBackground = (viewModel != null) ? viewModel.getButtonBackground() : null;
                updateRegistration(1, viewModelButtonBackground);

                // the observed value is a drawable resource id
                int viewModelButtonBackgroundGet = viewModelButtonBackground != null ? viewModelButtonBackground.get() : 0;
                // A value of 0 leaves the background null instead of being looked up.
                viewModelButtonBackgroundDrawable = viewModelButtonBackgroundGet == 0 ? null : ContextCompat.getDrawable(getRoot().getContext(), viewModelButtonBackgroundGet);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                ObservableInt viewModelLevel = (viewModel != null) ? viewModel.getLevel() : null;
                // Level stays 0 when there is no view model or no level field.
                updateRegistration(2, viewModelLevel);

                if (viewModelLevel != null) {
                    viewModelLevelGet = viewModelLevel.get();
                }
            }
        }
        // Uses the same mask as the read above, so the login state is only pushed when the level
        // or view model changed.
        if ((dirtyFlags & 0x1cL) != 0) {
            this.checkLoginView.setLoginState(viewModelLevelGet);
        }
        // These four views depend only on the view model and its check-in item, so they share the
        // 0x18 mask.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.mCoinText, coinsText);
            this.mLoginButton.setOnClickListener(viewModelOnButtonClick);
            ImageViewBindingAdapter.setImageDrawable(this.itemIcon, viewModelCheckInItemIconDrawable);
            TextViewBindingAdapter.setText(this.itemDescription, description);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.mLoginButton, viewModelButtonTextGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewBindingAdapter.setBackground(this.mLoginButton, viewModelButtonBackgroundDrawable);
        }
    }

    public static class LoginClickListener implements View.OnClickListener {
        private CheckInViewModel viewModel;

        public LoginClickListener setViewModel(CheckInViewModel ViewModel) {
            this.viewModel = ViewModel;
            // Returning null for a null view model lets a caller clear the click action rather
            // than attach a listener with nothing to call.
            return (ViewModel == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and its view to the view model set by the most recent
            // setViewModel call.
            this.viewModel.onButtonClick(arg0);
        }
    }
}
