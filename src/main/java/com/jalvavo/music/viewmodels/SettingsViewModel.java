/*
 * Backs the settings screen: it seeds observable switch states from DataSourceSettings and
 * AppPreferences. Once bind supplies the view binding, every switch change goes through
 * onCheckedChanged, which stores the choice, keeps the observables and switches in step and logs
 * an analytics event. The floating-window switches also depend on overlay permission, which a
 * background thread rechecks at construction. The sleep timer label follows SleepTimer through the
 * TimerListener callbacks. Update checks fetch remote config and then show a dialog, a toast or a
 * badge. bind must run before any method that touches the binding.
 */
package com.jalvavo.music.viewmodels;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.jalvavo.music.activities.CountryListActivity;
import com.jalvavo.music.activities.HomeActivity;
import com.jalvavo.music.activities.LanguageActivity;
import com.jalvavo.music.activities.TimerActivity;
import com.jalvavo.music.cloudconfig.ConfigManager;
import com.jalvavo.music.cloudconfig.UpdateInfo;
import com.jalvavo.music.databinding.SettingsBinding;
import com.jalvavo.music.dialog2.UpdateDialog;
import com.jalvavo.music.models.beans.UserManager;
import com.jalvavo.music.module.timer.SleepTimer;
import com.jalvavo.music.module.timer.TimerListener;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.DelayedLaunchHandler;
import com.jalvavo.music.utils.FloatWindowManager;
import com.jalvavo.music.viewmodels.base.BaseViewModel;
import com.music.free.online.infinity.R;
import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.datasource.DataSourceSettings;
import music.commonlibrary.utils.VersionUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SettingsViewModel extends BaseViewModel implements CompoundButton.OnCheckedChangeListener, TimerListener {
    public ObservableBoolean metadataEnabled;
    public ObservableBoolean networkDownloadEnabled;
    public ObservableBoolean lockScreenEnabled;
    public ObservableBoolean gestureEnabled;
    public ObservableBoolean floatingWindowEnabled;
    public ObservableBoolean hourlyReminderEnabled;
    public ObservableField<String> locationText;

    private SettingsBinding binding;
    private UpdateDialog updateDialog;
    private DelayedLaunchHandler homeNavigator;

    public SettingsViewModel(Context context) {
        super(context);
        metadataEnabled = new ObservableBoolean(DataSourceSettings.getInstance().isMetadataEnabled());
        networkDownloadEnabled = new ObservableBoolean();
        // Cellular download is shown off whenever metadata download is off, whatever its stored
        // value.
        if (metadataEnabled.get()) {
            networkDownloadEnabled.set(DataSourceSettings.getInstance().isNetworkDownloadEnabled());
        } else {
            networkDownloadEnabled.set(false);
        }
        lockScreenEnabled = new ObservableBoolean(AppPreferences.getInstance(context).isLockScreenUsed());
        gestureEnabled = new ObservableBoolean(AppPreferences.getInstance(context).isNotificationBarUsed());
        floatingWindowEnabled = new ObservableBoolean(AppPreferences.getInstance(context).isFloatingWindowUsed());
        // The hourly reminder switch is backed by the gold floating window preference.
        hourlyReminderEnabled = new ObservableBoolean(AppPreferences.getInstance(context).isFloatingGoldWindowUsed());
        locationText = new ObservableField<>();
        // locationText is still empty here, so this first call always sets it and logs the
        // location event.
        refreshLocation();
        // Created after refreshLocation and before refreshPermissionStates; it is also handed to
        // FloatWindowManager.requestPermission in onCheckedChanged.
        homeNavigator = new DelayedLaunchHandler(context, HomeActivity.class);
        refreshPermissionStates();
    }

    private void refreshPermissionStates() {
        // Runs on a new thread and overwrites the constructor's values: each floating switch is on
        // only when overlay permission is granted and its preference is set, so a stored true
        // without permission reads as off.
        new Thread() {
            @Override
            public void run() {
                super.run();
                floatingWindowEnabled.set(FloatWindowManager.getInstance().hasPermission(context) && AppPreferences.getInstance(context).isFloatingWindowUsed());
                hourlyReminderEnabled.set(FloatWindowManager.getInstance().hasPermission(context) && AppPreferences.getInstance(context).isFloatingGoldWindowUsed());
            }
        }.start();
    }

    public void navigateHome() {
        if (homeNavigator != null) {
            homeNavigator.launch();
        }
    }

    /**
     * Reads the stored location, or its default, and only when it differs from the shown text or
     * that text is empty does it update the field and log an event; calling it twice with the same
     * value logs once.
     */
    public void refreshLocation() {
        String location = AppPreferences.getInstance(context).getCurrentLocationOrDefault(context);
        if (TextUtils.isEmpty(locationText.get()) || !locationText.get().equals(location)) {
            locationText.set(location);
            Map<String, String> data = new HashMap<>();
            data.put("type", locationText.get());
            Analytics.logEvent("settings_content_location", data);
        }
    }

    public String getVersionName() {
        // Returns the numeric version code as text, not the version name; a code of 42 gives "42".
        return "" + getPackageInfo2(context).versionCode;
    }

    private static PackageInfo getPackageInfo2(Context context) {
        PackageInfo pi = null;
        try {
            // Any failure in the lookup is printed and leaves the result null.
            pi = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;
    }

    public void bind(SettingsBinding settingsBinding) {
        binding = settingsBinding;
        // The timer label is only overwritten while a timer is running; otherwise the layout's own
        // text stays.
        if (SleepTimer.getRemainingTime() != 0) {
            binding.sleepTimerText.setText(AppUtils.formatTime(SleepTimer.getRemainingTime()));
        }
        // All five switches share this listener and are told apart by view id in onCheckedChanged.
        settingsBinding.metadataSwitch.setOnCheckedChangeListener(this);
        settingsBinding.networkSwitch.setOnCheckedChangeListener(this);
        settingsBinding.lockScreenSwitch.setOnCheckedChangeListener(this);
        settingsBinding.floatingWindowSwitch.setOnCheckedChangeListener(this);
        settingsBinding.goldFloatingWindowSwitch.setOnCheckedChangeListener(this);

        showUpdateBadge();

        // The user section is hidden when no user is loaded; nothing here makes it visible again.
        if (UserManager.getInstance().loadUser() == null) {
            binding.userSection.setVisibility(View.GONE);
        }
    }

    public void openLanguage() {
        context.startActivity(new Intent(context, LanguageActivity.class));
    }

    public void toggleLockScreen() {
        // The toggle methods below only flip observables; storing and analytics happen in
        // onCheckedChanged.
        lockScreenEnabled.set(!lockScreenEnabled.get());
    }

    public void toggleFloatingWindow() {
        floatingWindowEnabled.set(!floatingWindowEnabled.get());
    }

    public void toggleHourlyReminder() {
        hourlyReminderEnabled.set(!hourlyReminderEnabled.get());
    }

    public void toggleMetadataDownload() {
        metadataEnabled.set(!metadataEnabled.get());
    }

    public void toggleCellularDownload() {
        // Ignored while metadata download is off, matching onCheckedChanged.
        if (metadataEnabled.get()) {
            networkDownloadEnabled.set(!networkDownloadEnabled.get());
        }
    }

    public void openCountryList() {
        context.startActivity(new Intent(context, CountryListActivity.class));
    }

    public void openSleepTimer() {
        Intent intent = new Intent();
        intent.putExtra("source", 0);
        intent.setClass(context, TimerActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Each branch stores the new state for the switch whose id matches; unknown ids are
        // ignored.
        switch (compoundButton.getId()) {
            case R.id.setting_lock_screen_switch:
                if (checked) {
                    Analytics.logEvent("settings_lockscreen", "state", 1);
                } else {
                    Analytics.logEvent("settings_lockscreen", "state", 0);
                }
                AppPreferences.getInstance(context).setLockScreenUsed(checked);
                break;
            case R.id.setting_metadata_switch:
                DataSourceSettings.getInstance().setMetadataEnabled(checked);
                metadataEnabled.set(checked);
                // Turning metadata on restores the stored cellular setting and re-enables its
                // switch. Turning it off greys out the switch but leaves both the stored cellular
                // value and the observable as they were.
                if (checked) {
                    networkDownloadEnabled.set(DataSourceSettings.getInstance().isNetworkDownloadEnabled());
                    binding.networkSwitch.setClickable(true);
                    binding.networkSwitch.setEnabled(true);
                    binding.networkSwitchTitle.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    binding.networkSwitch.setEnabled(false);
                    binding.networkSwitch.setClickable(false);
                    binding.networkSwitchTitle.setTextColor(context.getResources().getColor(R.color.channel_desc_text_color));
                }
                Map<String, String> consumeMetadataMap = new HashMap<String, String> ();
                consumeMetadataMap.put("state", checked ? "1" : "0");
                Analytics.logEvent("settings_metadata_download", consumeMetadataMap);
                break;
            case R.id.setting_network_switch:
                // Cellular changes are written only while metadata download is on; otherwise the
                // switch change is neither stored nor logged.
                if (metadataEnabled.get()) {
                    DataSourceSettings.getInstance().setNetworkDownloadEnabled(checked);
                    networkDownloadEnabled.set(checked);
                    Map<String, String> consumeMetadataCellularMap = new HashMap<>();
                    consumeMetadataCellularMap.put("state", checked ? "1" : "0");
                    Analytics.logEvent("settings_metadata_cellular", consumeMetadataCellularMap);
                }
                break;
            case R.id.setting_floating_window_switch:
                if (checked) {
                    // Without overlay permission the switch is forced back off while the request
                    // runs. The preference is still stored as true, so refreshPermissionStates
                    // shows the switch on once permission exists.
                    if (!FloatWindowManager.getInstance().hasPermission(context)) {
                        FloatWindowManager.getInstance().requestPermission(context, homeNavigator);
                        floatingWindowEnabled.set(false);
                        // setChecked(false) re-enters onCheckedChanged with checked false and runs
                        // the else branch, which stores false. The write after this if-else then
                        // stores true again, so that write must stay last.
                        binding.floatingWindowSwitch.setChecked(false);
                    } else {
                        floatingWindowEnabled.set(true);
                        binding.floatingWindowSwitch.setChecked(true);
                        Map<String, String> consumeFloatingAddMap = new HashMap<>(1);
                        consumeFloatingAddMap.put("state", "1");
                        Analytics.logEvent("settings_floating", consumeFloatingAddMap);
                    }
                    AppPreferences.getInstance(context).setFloatingWindowUsed(true);
                } else {
                    floatingWindowEnabled.set(false);
                    binding.floatingWindowSwitch.setChecked(false);
                    AppPreferences.getInstance(context).setFloatingWindowUsed(false);
                    Map<String, String> consumeFloatingCancelMap = new HashMap<>(1);
                    consumeFloatingCancelMap.put("state", "0");
                    Analytics.logEvent("settings_floating", consumeFloatingCancelMap);
                }
                break;
            case R.id.setting_gold_floating_window_switch:
                if (checked) {
                    if (!FloatWindowManager.getInstance().hasPermission(context)) {
                        // Same flow as the floating window switch, but the permission request
                        // carries the coins message instead of the home navigator. The re-entry
                        // through setChecked(false) is likewise undone by the write below.
                        FloatWindowManager.getInstance().requestPermissionWithMessage(context, R.string.floating_window_coins_content);
                        hourlyReminderEnabled.set(false);
                        binding.goldFloatingWindowSwitch.setChecked(false);
                    } else {
                        hourlyReminderEnabled.set(true);
                        binding.goldFloatingWindowSwitch.setChecked(true);
                        Map<String, String> consumeFloatingAddMap = new HashMap<>(1);
                        consumeFloatingAddMap.put("state", "1");
                        Analytics.logEvent("settings_hourly_reminder", consumeFloatingAddMap);
                    }
                    AppPreferences.getInstance(context).setFloatingGoldWindowUsed(true);
                } else {
                    hourlyReminderEnabled.set(false);
                    binding.goldFloatingWindowSwitch.setChecked(false);
                    AppPreferences.getInstance(context).setFloatingGoldWindowUsed(false);
                    Map<String, String> consumeFloatingCancelMap = new HashMap<>(1);
                    consumeFloatingCancelMap.put("state", "0");
                    Analytics.logEvent("settings_hourly_reminder", consumeFloatingCancelMap);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Subscribes to SleepTimer only while a timer is running; when none is, the label is reset to
     * the default text at once.
     */
    public void syncSleepTimer() {
        if (SleepTimer.getRemainingTime() != 0) {
            SleepTimer.addListener(this);
        } else {
            binding.sleepTimerText.setText(R.string.setting_sleep_timer_default);
        }
    }

    @Override
    public void onTimerTick(long millisUntilFinished) {
        binding.sleepTimerText.setText(AppUtils.formatTime(millisUntilFinished));
    }

    @Override
    public void onTimerFinished() {
        binding.sleepTimerText.setText(R.string.setting_sleep_timer_default);
    }

    public void checkForUpdates() {
        Analytics.logEvent("settings_check_update");
        new ConfigManager().fetchUpdateConfig(new Function1<UpdateInfo, Unit>() {
            @Override
            public Unit invoke(UpdateInfo updateInfo) {
                // An update exists only when the installed version code is strictly lower than the
                // latest; an equal or higher code shows the no-update toast.
                if (VersionUtils.getVersionCode(context) < updateInfo.getLatestVersion()) {
                    // A new dialog is built only when none is showing, so repeated checks do not
                    // stack dialogs.
                    if (updateDialog == null || !updateDialog.isShowing()) {
                        updateDialog = new UpdateDialog(context, R.style.dialog, false,
                                updateInfo.getVersionCode(),
                                updateInfo.getUrl(),
                                updateInfo.getContent());
                        updateDialog.show();
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.check_update_toast), Toast.LENGTH_LONG).show();
                }

                return null;
            }
        });
    }

    public void showUpdateBadge() {
        // Same fetch as checkForUpdates, but this one only toggles the badge and never opens a
        // dialog.
        new ConfigManager().fetchUpdateConfig(new Function1<UpdateInfo, Unit>() {
            @Override
            public Unit invoke(UpdateInfo updateInfo) {
                // INVISIBLE rather than GONE keeps the badge's space in the layout when there is
                // no update.
                if (VersionUtils.getVersionCode(context) < updateInfo.getLatestVersion()) {
                    binding.updateBadge.setVisibility(View.VISIBLE);
                } else {
                    binding.updateBadge.setVisibility(View.INVISIBLE);
                }

                return null;
            }
        });
    }
}
