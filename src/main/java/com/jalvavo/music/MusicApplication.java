/*
 * Sets up the app process when it starts. Logging is switched off when the class loads. `onCreate`
 * then sets up crash reporting, the shared app manager, preferences and leak detection in every
 * process. The heavier module setup runs only in the main process: data sources, notifications,
 * analytics, attribution, remote config, broadcast receivers and activity tracking. Other code
 * reads the static fields `instance`, `lifecycleTracker` and `floatingViewManager`. `instance` is
 * set first in `onCreate`, while the other two are assigned only by `initModules`, so they stay
 * null outside the main process. The ad controller is set up last, in every process.
 */
package com.jalvavo.music;

import kotlin.Unit;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.Settings;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.jalvavo.music.advertise.HawkAdManager;
import com.jalvavo.music.broadcast.ListenBroadcastReceiver;
import com.jalvavo.music.cloudconfig.ConfigManager;
import com.jalvavo.music.cloudconfig.UpdateInfo;
import com.jalvavo.music.dailycap.PhoneLockStatusReceiver;
import com.jalvavo.music.module.letter.LettersManager;
import com.jalvavo.music.player.MediaSessionHelper;
import com.jalvavo.music.state.ListenTimer;
import com.jalvavo.music.utils.ActivityLifecycleTracker;
import com.jalvavo.music.utils.AppPreferences;
import com.jalvavo.music.views.FloatingViewManager;
import com.google.firebase.FirebaseApp;
import com.music.free.online.infinity.R;
import com.twitter.sdk.android.core.Twitter;
import com.ultralad.AdController;
import music.commonlibrary.analytics.Analytics;
import music.commonlibrary.datasource.DataSourceManager;
import music.commonlibrary.datasource.MusicDataSource;
import music.commonlibrary.notification.NotificationInitializer;
import music.commonlibrary.notification.NowPlayingNotification;
import music.commonlibrary.utils.DebugLog;
import music.commonlibrary.utils.Logger;
import music.commonlibrary.utils.ProcessUtils;
import music.commonui.utils.DensityUtil;
import music.core.app.AppManager;

import java.util.List;
import java.util.Map;

public class MusicApplication extends Application {

    public static boolean initialized = false;

    public static ActivityLifecycleTracker lifecycleTracker;
    public static FloatingViewManager floatingViewManager;
    public static Application instance = null;
    static {
        // Runs once when the class loads, before `onCreate`, so both logging switches are already
        // off when any startup code logs.
        DebugLog.setDebug(false);
        Logger.enabled = false;

    }


    @Override
    public void onCreate() {
        // Set before every other step so the init calls below that are handed `instance` never
        // receive null.
        instance = this;

        // Crash reporting kits
        io.fabric.sdk.android.Fabric.with(this, new com.crashlytics.android.Crashlytics(), new com.crashlytics.android.answers.Answers());
        AppManager.init(instance);
        super.onCreate();
        initLeakCanary();
        // The store name comes from the package name, so a package `a.b` gives a store called
        // `a.b.mpsharedpreferences`.
        com.baron.MPSharedPreferences.init(instance, instance.getPackageName() + ".mpsharedpreferences");
        // Everything inside this check runs only in the main process. Other processes of the app
        // skip module setup and the auto-play labels, and they keep `lifecycleTracker` and
        // `floatingViewManager` null.
        if (ProcessUtils.isMainProcess(this)) {
            initModules();
            // The labels are passed as string resource ids in a fixed order: recent, last added,
            // favourite music, most played, favourite video.
            MusicDataSource.getInstance(this).setAutoPlayLabels(
                    R.string.library_play_list_autoplay_recent,
                    R.string.library_play_list_autoplay_last_add,
                    R.string.library_play_list_autoplay_favorite_music,
                    R.string.library_play_list_autoplay_most_played,
                    R.string.library_play_list_autoplay_favorite_video);
        }

        // Outside the process check, so the ad controller is set up in every process of the app.
        AdController adController = AdController.Companion.getInstance(this);
        adController.init("YOUR_ULTRALAD_APP_KEY");
    }



    /**
     * Called only from `onCreate` in the main process. Firebase is set up first, ahead of the
     * analytics and remote config calls that follow.
     */
    private void initModules() {
        initFirebase();
        DataSourceManager.init(this.getApplicationContext());
        NotificationInitializer.getInstance().init(this);
        DensityUtil.init(this);
        Analytics.init(this);
        registerScreenStateReceiver();
        registerListenReceiver();
        initAppsFlyer();
        ConfigManager configManager = new ConfigManager();
        configManager.fetchAdConfig();
        configManager.fetchUpdateConfig(new kotlin.jvm.functions.Function1<UpdateInfo, Unit>() {
            @Override
            public Unit invoke(UpdateInfo updateInfo) {
                return null;
            }
        });
        HawkAdManager.Companion.getInstance().refreshAds();
        LettersManager.INSTANCE.fetchLetters().scheduleCheck(2L);
        getProcessName(this);
        Twitter.initialize(this);

        ListenTimer.getInstance().update();
        // The tracker is registered for every activity created after this point. Activities
        // created before it are not seen.
        lifecycleTracker = new ActivityLifecycleTracker();
        registerActivityLifecycleCallbacks(lifecycleTracker);

        // Reads the stored count and writes it back plus one, so the count grows by one on each
        // main-process start, e.g. 4 becomes 5.
        AppPreferences.getInstance(this).setBootCount(AppPreferences.getInstance(this).getBootCount() + 1);
        floatingViewManager = new FloatingViewManager();

        NowPlayingNotification.showNotification(this, null, false,new MediaSessionHelper(this).getSession(),null);
    }

    /**
     * Looks through the running app processes for the one whose pid equals this process's pid and
     * returns its name. It returns null when the system gives no list or no entry matches.
     */
    private String getProcessName(Context context) {
        ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> runningAppList = am.getRunningAppProcesses();
        if(runningAppList == null)
            return null;
        for(ActivityManager.RunningAppProcessInfo process : runningAppList) {
            if (process.pid == android.os.Process.myPid() && process.processName != null)
                return process.processName;
        }
        return null;
    }

    private void initFirebase() {
        FirebaseApp.initializeApp(this);
    }

    /**
     * Only install conversion data is passed on, to `AttributionTracker.trackFirstLaunch`. The
     * library is set up with the listener before tracking starts.
     */
    private void initAppsFlyer() {
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onInstallConversionDataLoaded(Map<String, String> conversionData){
                AttributionTracker.trackFirstLaunch(conversionData);
            }

            @Override
            public void onInstallConversionFailure(String errorMessage) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {

            }

            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        };
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY",
                conversionListener, getApplicationContext());
        // The Android id is forwarded only when it is neither null nor empty.
        if (!TextUtils.isEmpty(Settings.Secure.getString(getContentResolver(), "android_id"))) {
            AppsFlyerLib.getInstance().setAndroidIdData(Settings.Secure.getString(getContentResolver(), "android_id"));
        }
        AppsFlyerLib.getInstance().startTracking(this);
    }

    private void initLeakCanary() {
        // Nothing to set up inside the leak analyzer's own process.
        if (com.squareup.leakcanary.LeakCanary.isInAnalyzerProcess(this)) {
            return;
        }
        com.squareup.leakcanary.LeakCanary.install(this);
    }

    /**
     * These screen actions are registered at runtime on the application, so the receiver lives as
     * long as the process. Android delivers screen on and off broadcasts only to receivers
     * registered this way.
     */
    private void registerScreenStateReceiver() {
        PhoneLockStatusReceiver phoneLockStatusReceiver = new PhoneLockStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(phoneLockStatusReceiver, intentFilter);
    }

    private void registerListenReceiver(){
        // Listens for the app's own LISTEN action, registered at runtime like the screen receiver.
        registerReceiver(new ListenBroadcastReceiver(), new IntentFilter("com.jalvavo.music.intent.action.LISTEN"));
    };

}
