package com.zalvilor.android.adsdk.ads.util;

import android.util.Log;

import com.zalvilor.android.adsdk.AdSdkConfig;
import com.zalvilor.android.adsdk.ads.AdLogger;

/**
 * The SDK's log. Verbose, debug and info lines are written only while AdLogger is enabled or the
 * SDK is in debug mode (or when forced); warnings, errors and exceptions always. Messages with
 * arguments are String.format patterns.
 */
public final class AdLog {
    private static final String TAG = "AdSdk";

    private AdLog() {
    }

    private static boolean on() {
        return AdLogger.isEnabled() || AdSdkConfig.isDebug;
    }

    private static String format(String msg, Object... args) {
        if (msg == null) return "null";
        if (args == null || args.length == 0) return msg;
        try {
            return String.format(msg, args);
        } catch (RuntimeException e) {
            return msg;
        }
    }

    public static void verbose(String msg, Object... args) {
        if (on()) Log.v(TAG, format(msg, args));
    }

    public static void debug(String msg, Object... args) {
        if (on()) Log.d(TAG, format(msg, args));
    }

    /** Logs even when logging is off if force is true. */
    public static void debug(boolean force, String msg, Object... args) {
        if (force || on()) Log.d(TAG, format(msg, args));
    }

    public static void debug(Throwable t, String msg, Object... args) {
        if (on()) Log.d(TAG, format(msg, args), t);
    }

    public static void info(String msg, Object... args) {
        if (on()) Log.i(TAG, format(msg, args));
    }

    public static void warn(String msg, Object... args) {
        Log.w(TAG, format(msg, args));
    }

    public static void warn(boolean force, String msg, Object... args) {
        Log.w(TAG, format(msg, args));
    }

    public static void error(String msg, Object... args) {
        Log.e(TAG, format(msg, args));
    }

    /** Logs a caught throwable with its stack trace. */
    public static void logException(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }
}
