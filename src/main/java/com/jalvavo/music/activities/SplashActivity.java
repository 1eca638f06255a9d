/*
 * Goes straight to HomeActivity when a notification was routed, music is playing, or
 * AppPreferences.enabled is set; otherwise it shows a splash whose entry, notification and privacy
 * controls fade in. onCreate also fetches cloud config, reports background activity and overlay
 * permission, caches a top ranking and refreshes the user. With storage permission, onResume
 * starts a one-time library scan that schedules navigation about 3000 ms after scan start; without
 * it, navigation is scheduled 3000 ms out. Automatic navigation needs an enter count of at least
 * one.
 */
package com.jalvavo.music.activities;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.CompoundButton;

import com.appsflyer.AppsFlyerLib;
import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.activities.base.BaseActivity;
import com.jalvavo.music.cloudconfig.ConfigManager;
import com.jalvavo.music.databinding.SplashBinding;
import com.jalvavo.music.fcm.NotificationRouter;
import com.jalvavo.music.module.user.ResultCallback;
import com.jalvavo.music.module.user.UserCallback;
import com.jalvavo.music.module.user.actions.TaskManager;
import com.jalvavo.music.player.MusicPlayer;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.utils.AppUtils;
import com.jalvavo.music.utils.FloatWindowManager;
import com.jalvavo.music.utils.ImmersiveModeHelper;
import com.jalvavo.music.utils.StoragePermissions;
import com.music.free.online.infinity.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.datasource.callbacks.MediaScanHelper;
import music.commonlibrary.datasource.callbacks.ScanListener;
import music.commonlibrary.utils.lastfm.LastFMClient;
import music.commonlibrary.utils.properties.UserPropertyStore;

public class SplashActivity extends BaseActivity {
    private SplashBinding binding;
    private MusicDataSource libraryManager;
    private long scanStartTime = 0;
    /**
     * Built with the default constructor during field setup on the main thread, so it posts to the
     * main looper; onDestroy clears everything queued on it.
     */
    private WeakHandler handler = new WeakHandler(this);
    private ImmersiveModeHelper screenHelper;
    private boolean scanStarted;
    /**
     * Kept so onDestroy can remove the same listener instance from MusicDataSource.
     */
    private ScanListener scanListener;
    /**
     * With these defaults each fade waits 1000 + 200 = 1200 ms after it is posted, then takes
     * another 800 ms, so the controls are fully opaque at 2000 ms.
     */
    long splashDelayMs = 1000;
    long fadeDurationMs = 800;
    long fadeOffsetMs = 200;


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ImmersiveModeHelper.setImmersiveMode(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each early exit returns before setContentView, leaving binding and screenHelper null,
        // which the null checks in onDestroy allow for.
        if (NotificationRouter.route(getIntent(), this)) {
            finish();
            return;
        }

        if (MusicPlayer.getInstance(this).isPlaying()) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }

        if (AppPreferences.enabled) {
            startActivity(new Intent(this, HomeActivity.class));
            finish();
            return;
        }
        UserCallback.Companion.setShouldShowForceUpdate(true);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash);

        screenHelper = new ImmersiveModeHelper();
        screenHelper.attachView(binding.getRoot());

        // All three controls start fully transparent and become visible only through the animators
        // posted at the end of onCreate.
        binding.enterButton.setAlpha(0f);
        binding.privacyText.setAlpha(0f);
        binding.notificationButton.setAlpha(0f);
        binding.privacyText.setText(buildPrivacyText());


        // Users who have entered the main screen before never see these controls; for them
        // navigateAfterDelay performs the navigation instead.
        if (AppPreferences.getInstance(this).getEnterMainCount() >= 1) {
            binding.enterButton.setVisibility(View.GONE);
            binding.privacyText.setVisibility(View.GONE);
            binding.notificationButton.setVisibility(View.GONE);
        }

        // The checkbox starts from the stored preference, and each toggle writes the new value
        // back at once.
        binding.policyCheckBox.setChecked(AppPreferences.getInstance(this).isPrivacyPolicyType());

        binding.policyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppPreferences.getInstance(SplashActivity.this).setPrivacyPolicyType(isChecked);

            }
        });

        binding.notificationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNotificationDialog();
            }
        });


        binding.privacyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPrivacyPolicy();
            }
        });

        binding.enterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();
            }
        });

        // A null libraryManager lets startLibraryScan start the scan once per instance.
        libraryManager = null;
        loadCloudConfig();
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon_music_logo);
        // Sets the label, icon and colour shown for this task in the recents screen.
        setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.app_name)
                , bitmap, getResources().getColor(R.color.black)));

        reportBackgroundActive();
        reportOverlayPermission();
        new LastFMClient().cacheTopRanking(getApplicationContext());
        // The cast makes a null argument resolve to the ResultCallback overload.
        TaskManager.getInstance().refreshUser((ResultCallback) null);
        scanStarted = false;


        // fade in the entry button, the notification button and the privacy text
        handler.postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                // postAtFrontOfQueue places this runnable ahead of messages already queued on the
                // main looper; each animator then waits its own start delay before fading.
                ObjectAnimator anim = ObjectAnimator.ofFloat(
                        binding.enterButton, "alpha", 0.0f, 1.0f);
                anim.setDuration(fadeDurationMs);
                anim.setStartDelay(splashDelayMs + fadeOffsetMs);
                anim.setInterpolator(new AccelerateInterpolator());
                anim.start();

                ObjectAnimator anim2 = ObjectAnimator.ofFloat(
                        binding.notificationButton, "alpha", 0.0f, 1.0f);
                anim2.setDuration(fadeDurationMs);
                anim2.setStartDelay(splashDelayMs + fadeOffsetMs);
                anim2.setInterpolator(new AccelerateInterpolator());
                anim2.start();

                ObjectAnimator anim3 = ObjectAnimator.ofFloat(
                        binding.privacyText, "alpha", 0.0f, 1.0f);
                anim3.setDuration(fadeDurationMs);
                anim3.setStartDelay(splashDelayMs + fadeOffsetMs);
                anim3.setInterpolator(new AccelerateInterpolator());
                anim3.start();

            }
        });
    }

    @Override
    protected boolean shouldAttachPresenter() {
        return false;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    public void showNotificationDialog() {

    }

    /**
     * Opens the same policy page as the clickable span built in buildPrivacyText, here with the
     * activity as context.
     */
    public void openPrivacyPolicy() {
        String url = "https://privacy-policy.example/";
        AppUtils.openUrl(this, url);
    }

    /**
     * A Handler subclass whose only field is a weak reference to the activity, so that field does
     * not keep the activity alive.
     */
    static class WeakHandler extends Handler {
        public WeakReference<SplashActivity> activityRef;
        public WeakHandler(SplashActivity activity) {
            activityRef = new WeakReference<>(activity);
        }
    }


    private void navigateAfterDelay(long delay) {
        navigateAfterDelay(delay, false);
    }

    /**
     * Posts a delayed check that opens HomeActivity only when needPolicy is true or the enter
     * count is at least 1. The one-argument overload passes false, so first-time users stay until
     * they tap the entry button.
     */
    private void navigateAfterDelay(long delay, final boolean needPolicy) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The enter count is read when the runnable fires, not when it is posted.
                if (needPolicy || AppPreferences.getInstance(SplashActivity.this).getEnterMainCount() >= 1) {
                    startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                    finish();
                }
            }
        }, delay);
    }

    private void loadCloudConfig() {
        ConfigManager configManager = new ConfigManager();
        configManager.fetchConfig(this, false);
    }

    private void reportBackgroundActive() {
        // A stored time of 0 means there is no reference point yet, so the first call only records
        // the current time.
        long preSendTime = AppPreferences.getInstance(this).getPrePlaySendTime();
        if (preSendTime != 0) {
            if (System.currentTimeMillis() - preSendTime > 12 * 60 * 60 * 1000) { //大于12小时,则说明在12小时前设置过preSendTime
                Map<String, String> map = new HashMap<>();
                map.put("play_time", String.valueOf(AppPreferences.getInstance(this).getPrePlayTime() / 3000));
                // Worked example: with the stamp set 13 hours ago, the 43,200,000 ms check passes
                // and interval_time is reported as 13, in whole hours by integer division.
                map.put("interval_time", String.valueOf((System.currentTimeMillis() - AppPreferences.getInstance(this).getPrePlaySendTime()) / (60 * 60 * 1000)));
                map.put("play_num_song", String.valueOf(AppPreferences.getInstance(this).getPrePlaySendNum()));
                map.put("play_num_video", String.valueOf(AppPreferences.getInstance(this).getPreVideoSendNum()));
                Analytics.logEvent("background_active", map);
                // The counters are zeroed and the stamp reset only after the event is logged, so
                // each report covers the period since the previous one.
                AppPreferences.getInstance(this).setPrePlayTime(0);
                AppPreferences.getInstance(this).setPrePlaySendNum(0);
                AppPreferences.getInstance(this).setPreVideoSendNum(0);
                AppPreferences.getInstance(this).setPrePlaySendTime(System.currentTimeMillis());
            }
        } else {
            AppPreferences.getInstance(this).setPrePlaySendTime(System.currentTimeMillis());
        }
    }

    private void reportOverlayPermission() {
        // Records whether overlay permission is currently held as a user property, refreshed on
        // every splash creation.
        UserPropertyStore.getInstance(this).put("floating_window_permission_state", FloatWindowManager.getInstance().hasPermission(this));
    }

    @Override
    public void handleBackPressed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (screenHelper != null) {
            // Restarts the delayed hiding of system UI each time the screen returns to the
            // foreground; screenHelper is null when onCreate exited early.
            screenHelper.scheduleHide();
        }
        // onResume can run many times. startLibraryScan guards itself, but without permission
        // every resume posts another 3000 ms navigation check.
        if (hasStoragePermission()) {
            startLibraryScan();
            Analytics.logEvent("music_on_start");
            AppsFlyerLib.getInstance().trackEvent(MusicApplication.instance, "music_on_start", null);
        } else {
            navigateAfterDelay(3000);
        }

    }

    private boolean hasStoragePermission() {
        return StoragePermissions.hasStoragePermission(getApplicationContext());
    }

    void startLibraryScan() {

        // libraryManager doubles as the started flag. It is set just below, so the scan setup runs
        // once per activity instance.
        if (libraryManager != null) {
            return;
        }

        scanStartTime = System.currentTimeMillis();
        libraryManager = MusicDataSource.getInstance(getApplicationContext());
        libraryManager.setScanListener(scanListener = new ScanListener() {
            @Override
            public void onScanFinished() {
                new MediaScanHelper.MediaScanner(getApplicationContext(), new Handler()).startScan();
                // remainingTime tops the splash up to 3000 ms from scanStartTime: a 1200 ms scan
                // gives 1800 ms, and a 4500 ms scan gives -1500, so navigation is posted with no
                // delay. scanTime truncates to whole seconds, so 4500 ms is logged as 4.
                long remainingTime = 3000 - (System.currentTimeMillis() - scanStartTime);
                long scanTime = (System.currentTimeMillis() - scanStartTime) / 1000;
                Map<String, String> map = new HashMap<>();
                map.put("time", scanTime + "");
                Analytics.logEvent("scan_library", map);
                if (remainingTime < 0) {
                    navigateAfterDelay(0);
                } else {
                    navigateAfterDelay(remainingTime);
                }
            }
        });
        libraryManager.setAutoPlayLabels(R.string.library_play_list_autoplay_recent,
                R.string.library_play_list_autoplay_last_add,
                R.string.library_play_list_autoplay_favorite_music,
                R.string.library_play_list_autoplay_most_played,
                R.string.library_play_list_autoplay_favorite_video);
    }


    /**
     * Uses the same request code 10011 as PermissionActivity. A grant starts the scan at once
     * instead of waiting for the next resume, and a denial does nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10011) {
            boolean hasGranted = false;
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)
                        && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    hasGranted = true;
                    break;
                }
            }

            if (hasGranted) {
                startLibraryScan();
            }
        } else {
            // Any other request code finishes the splash.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (libraryManager != null) {
            // libraryManager is non-null only if the scan was started, which is also when the
            // listener was registered.
            libraryManager.removeScanListener(scanListener);
        }
        if (handler != null) {
            // A null token removes every pending callback and message, including delayed
            // navigations and the fade runnable, so none of them run after destruction.
            handler.removeCallbacksAndMessages(null);
        }

        if (screenHelper != null) {
            screenHelper.cancelHide();
        }
        super.onDestroy();
    }

    protected SpannableString buildPrivacyText() {
        // The policy name is formatted into the tip and then found with indexOf. The formatted
        // string must contain it, because a start of -1 would make setSpan reject the range.
        String privacyPolicy = getString(R.string.privarcy_policy);
        String enterTipsText = getString(R.string.use_privacy_police, privacyPolicy);
        int policyStartIndex = enterTipsText.indexOf(privacyPolicy);
        int policyEndIndex = policyStartIndex + privacyPolicy.length();

        SpannableString privacySpannable = new SpannableString(enterTipsText);
        // All three spans share one range and are exclusive at both ends, so text inserted at
        // either edge does not take on the styling.
        privacySpannable.setSpan(new UnderlineSpan(), policyStartIndex, policyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacySpannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                String url = "https://privacy-policy.example/";
                AppUtils.openUrl(getApplication(), url);
            }
        }, policyStartIndex, policyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacySpannable.setSpan(new ForegroundColorSpan(Color.WHITE), policyStartIndex, policyEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return privacySpannable;
    }
}
