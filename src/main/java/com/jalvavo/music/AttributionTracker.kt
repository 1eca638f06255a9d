/*
 * Handles attribution data given as a string map. In debug builds it logs every entry. On a first
 * launch it stores status, media source, agency and installer in AppConfig, reports them as a
 * first_open custom event through Answers, then starts AdController. JvmName lets Java call
 * trackFirstLaunch as a static of AttributionTracker.
 */
@file:JvmName("AttributionTracker")

package com.jalvavo.music

import android.text.TextUtils
import com.common.log.LogUtil
import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.ultralad.AdController
import com.ultralad.config.AppConfig

fun trackFirstLaunch(map: Map<String, String>?) {
    LogUtil.log("devlog", "start")
    if (LogUtil.isDebug && map != null) {
        for (key: String in map.keys)
            LogUtil.log("AppsFlyerTest", "attribute: " + key + " = " + map[key])
    }
    if (map != null) {
        // A missing or empty agency or media_source becomes "None", so AppConfig and the event get
        // no null for either.
        val agency = map["agency"].let { if (TextUtils.isEmpty(it)) "None" else it!! }
        val mediaSource = map["media_source"].let { if (TextUtils.isEmpty(it)) "None" else it!! }
        // Only the exact string "true" counts; any other value skips all storing and reporting.
        if ("true" == map["is_first_launch"]) {
            val customParams = HashMap<String, Any>()
            // Non-null assertion: a first-launch map without af_status throws NullPointerException
            // here, before anything is stored.
            customParams["content"] = map["af_status"]!!
            val afStatus = map["af_status"]
            val application = MusicApplication.instance
            val appConfig = AppConfig.getInstance(application)
            appConfig.setAfStatus(afStatus)
            appConfig.setMediaSource(mediaSource)
            appConfig.setAgency(agency)
            val crashlytics = CustomEvent("first_open")
            val packageManager = application.getPackageManager()
            var installer: String? = packageManager.getInstallerPackageName(application.getPackageName())
            // A null or empty installer package name is recorded as "none".
            if (TextUtils.isEmpty(installer)) installer = "none"
            appConfig.setInstaller(installer)
            crashlytics.putCustomAttribute("installer", "" + installer)
            crashlytics.putCustomAttribute("af_status", afStatus + "")
            crashlytics.putCustomAttribute("af_agency", "" + agency)
            crashlytics.putCustomAttribute("af_media_source","" + mediaSource)

            Answers.getInstance().logCustom(crashlytics)
            // AdController is started only after the first-launch values are saved in AppConfig.
            AdController.getInstance(application).init()
        }
    }
}
