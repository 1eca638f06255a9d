/*
 * Binds a SettingsViewModel to the settings page. executeBindings registers seven observables at
 * local ids 0 to 6: six booleans for the switches and one text for the country. It sets each view
 * only when the model changed (0x1), all was invalidated (0x2) or that observable's own bit is
 * set. onFieldChange derives that bit as 0x4 shifted left by the local id. Clicks on four rows go
 * through one listener that calls the matching view model method.
 */
package com.jalvavo.music.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.SwitchCompat;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvavo.music.viewmodels.SettingsViewModel;
import com.music.free.online.infinity.R;

/**
 * The settings page (fragment_settings): its switches, country, language, sleep timer and update rows, shown and
 * handled by a SettingsViewModel.
 */
public class SettingsBinding extends ViewDataBinding {
    /**
     * Gives each id'd view its slot from 1 to 15, the same indexes the private constructor casts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.country_text, 1);
        sViewsWithIds.put(R.id.language_text, 2);
        sViewsWithIds.put(R.id.setting_metadata_switch, 3);
        sViewsWithIds.put(R.id.network_switch_title, 4);
        sViewsWithIds.put(R.id.setting_network_switch, 5);
        sViewsWithIds.put(R.id.setting_lock_screen_switch, 6);
        sViewsWithIds.put(R.id.setting_floating_window_switch, 7);
        sViewsWithIds.put(R.id.setting_gold_floating_window_switch, 8);
        sViewsWithIds.put(R.id.setting_notification_switch, 9);
        sViewsWithIds.put(R.id.sleep_timer_text, 10);
        sViewsWithIds.put(R.id.check_update_text, 11);
        sViewsWithIds.put(R.id.update_badge, 12);
        sViewsWithIds.put(R.id.version_text, 13);
        sViewsWithIds.put(R.id.user_section, 14);
        sViewsWithIds.put(R.id.logout_button, 15);
    }

    private final TextView countryText;
    private final TextView languageText;
    public final SwitchCompat metadataSwitch;
    public final TextView networkSwitchTitle;
    public final SwitchCompat networkSwitch;
    public final SwitchCompat lockScreenSwitch;
    public final SwitchCompat floatingWindowSwitch;
    public final SwitchCompat goldFloatingWindowSwitch;
    public final SwitchCompat notificationSwitch;
    public final TextView sleepTimerText;
    private final TextView checkUpdateText;
    public final ImageView updateBadge;
    private final TextView versionText;
    public final LinearLayout userSection;
    public final TextView logoutButton;

    private SettingsViewModel viewModel;
    /**
     * One listener for four rows, told apart by identity. The final else stands for
     * checkUpdateText, the only other view this listener is set on. Clicks while no model is set
     * do nothing.
     */
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Read at click time, so the listener follows later setViewModel calls without being
            // attached again.
            SettingsViewModel viewModel = SettingsBinding.this.viewModel;
            if (viewModel == null) {
                return;
            }
            if (view == countryText) {
                viewModel.openCountryList();
            } else if (view == languageText) {
                viewModel.openLanguage();
            } else if (view == sleepTimerText) {
                viewModel.openSleepTimer();
            } else {
                viewModel.checkForUpdates();
            }
        }
    };
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces that with 0x2 before
     * any pass.
     */
    private long mDirtyFlags = -1L;

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 16 slots, since the highest id index is 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 local fields, one per observable registered in executeBindings, ids 0 to 6.
        super(bindingComponent, root, 7);
        this.countryText = (TextView) bindings[1];
        this.languageText = (TextView) bindings[2];
        this.metadataSwitch = (SwitchCompat) bindings[3];
        this.networkSwitchTitle = (TextView) bindings[4];
        this.networkSwitch = (SwitchCompat) bindings[5];
        this.lockScreenSwitch = (SwitchCompat) bindings[6];
        this.floatingWindowSwitch = (SwitchCompat) bindings[7];
        this.goldFloatingWindowSwitch = (SwitchCompat) bindings[8];
        this.notificationSwitch = (SwitchCompat) bindings[9];
        this.sleepTimerText = (TextView) bindings[10];
        this.checkUpdateText = (TextView) bindings[11];
        this.updateBadge = (ImageView) bindings[12];
        this.versionText = (TextView) bindings[13];
        this.userSection = (LinearLayout) bindings[14];
        this.logoutButton = (TextView) bindings[15];
        root.setTag(null);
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
            setViewModel((SettingsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(SettingsViewModel viewModel) {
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
            // Copied and cleared together, so bits set while the pass runs cause another pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        ObservableBoolean metadataEnabled = viewModel != null ? viewModel.metadataEnabled : null;
        // Registration happens even when the switch is not updated, so a new model's observable is
        // always listened to.
        updateRegistration(0, metadataEnabled);
        // 0x7 is model (0x1), invalidate (0x2) or local field 0 (0x4 << 0). A change to any other
        // observable leaves this switch untouched.
        if ((dirtyFlags & 0x7L) != 0) {
            CompoundButtonBindingAdapter.setChecked(metadataSwitch, metadataEnabled != null && metadataEnabled.get());
        }
        ObservableBoolean networkDownloadEnabled = viewModel != null ? viewModel.networkDownloadEnabled : null;
        updateRegistration(1, networkDownloadEnabled);
        // 0xb adds bit 0x8, which onFieldChange sets for local field 1 (0x4 << 1).
        if ((dirtyFlags & 0xbL) != 0) {
            CompoundButtonBindingAdapter.setChecked(networkSwitch, networkDownloadEnabled != null && networkDownloadEnabled.get());
        }
        ObservableBoolean lockScreenEnabled = viewModel != null ? viewModel.lockScreenEnabled : null;
        updateRegistration(2, lockScreenEnabled);
        // 0x13: bit 0x10 belongs to local field 2.
        if ((dirtyFlags & 0x13L) != 0) {
            CompoundButtonBindingAdapter.setChecked(lockScreenSwitch, lockScreenEnabled != null && lockScreenEnabled.get());
        }
        ObservableBoolean floatingWindowEnabled = viewModel != null ? viewModel.floatingWindowEnabled : null;
        updateRegistration(3, floatingWindowEnabled);
        // 0x23: bit 0x20 belongs to local field 3.
        if ((dirtyFlags & 0x23L) != 0) {
            CompoundButtonBindingAdapter.setChecked(floatingWindowSwitch, floatingWindowEnabled != null && floatingWindowEnabled.get());
        }
        ObservableBoolean hourlyReminderEnabled = viewModel != null ? viewModel.hourlyReminderEnabled : null;
        updateRegistration(4, hourlyReminderEnabled);
        // 0x43: bit 0x40 belongs to local field 4, hourlyReminderEnabled, which drives
        // goldFloatingWindowSwitch.
        if ((dirtyFlags & 0x43L) != 0) {
            CompoundButtonBindingAdapter.setChecked(goldFloatingWindowSwitch, hourlyReminderEnabled != null && hourlyReminderEnabled.get());
        }
        ObservableBoolean gestureEnabled = viewModel != null ? viewModel.gestureEnabled : null;
        updateRegistration(5, gestureEnabled);
        // 0x83: bit 0x80 belongs to local field 5, gestureEnabled, which drives
        // notificationSwitch.
        if ((dirtyFlags & 0x83L) != 0) {
            CompoundButtonBindingAdapter.setChecked(notificationSwitch, gestureEnabled != null && gestureEnabled.get());
        }
        ObservableField<String> locationText = viewModel != null ? viewModel.locationText : null;
        updateRegistration(6, locationText);
        // 0x103: bit 0x100 belongs to local field 6, locationText. A null model or null field sets
        // the country text to null.
        if ((dirtyFlags & 0x103L) != 0) {
            TextViewBindingAdapter.setText(countryText, locationText != null ? locationText.get() : null);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The version name is not observable, so it is refreshed only on a new model or a full
            // invalidate.
            TextViewBindingAdapter.setText(versionText, viewModel != null ? viewModel.getVersionName() : null);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Only invalidateAll sets 0x2, so the listeners are attached at construction and on
            // later full invalidations, not on each model change. The listener looks up the
            // current model itself.
            countryText.setOnClickListener(mClickListener);
            languageText.setOnClickListener(mClickListener);
            sleepTimerText.setOnClickListener(mClickListener);
            checkUpdateText.setOnClickListener(mClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Shifting by the local id gives each observable its own bit. For example,
                // locationText at id 6 sets 0x4 << 6 = 0x100, which only the 0x103 test in
                // executeBindings picks up.
                mDirtyFlags |= 0x4L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
