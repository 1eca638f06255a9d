/*
 * Thin static access to one private SharedPreferences file named by NAME. AdConfig fills it when
 * it caches a config, and the rest of the SDK reads back from it with a default for each key.
 */
package com.zalvilor.android.adsdk.ads.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own preferences: the cached server config (space, adApi, repoUrl, adSwitch, ...).
 */
public final class PrefsUtil {
    private static final String NAME = "zalvilor_adsdk";

    private PrefsUtil() {
    }

    /**
     * Looked up on every call rather than held, so any Context of the app works; the system
     * returns the same instance for the same name.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /** Opens an editor; the caller puts its values and applies. */
    public static SharedPreferences.Editor edit(Context context) {
        return prefs(context).edit();
    }
}
