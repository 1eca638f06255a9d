/*
 * Static helpers that send named events to AppsFlyer, either with a parameter map or with a single
 * key and value. Overloads without a Context use the application object, and null names are
 * dropped before tracking.
 */
package com.jalvavo.music.analytics;

import android.content.Context;

import com.appsflyer.AppsFlyerLib;
import com.jalvavo.music.AppHelperKt;

import java.util.HashMap;
import java.util.Map;

/**
 * Custom wrapper for af event logging
 */
public class EventLogger {

    public static void logEvent(Context context, String name, Map<String, Object> params) {
        if (name == null) {
            return;
        }
        AppsFlyerLib.getInstance().trackEvent(context, name, params);
    }

    public static void logEvent(String name) {
        logEvent(AppHelperKt.getApplication2(), name);
    }

    public static void logEvent(Context context, String name) {
        if (name == null) {
            return;
        }
        EventLogger.logEvent(context, name, null);
    }

    public static void logEvent(String name, String key, Object value) {
        logEvent(AppHelperKt.getApplication2(), name, key, value);
    }

    public static void logEvent(Context context, String name, String key, Object value) {
        // The single pair goes into a fresh map; a null name is filtered by the overload this
        // calls.
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        EventLogger.logEvent(context, name, map);
    }

}
