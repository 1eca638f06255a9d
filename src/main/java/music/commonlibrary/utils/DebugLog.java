/*
 * Forwards debug and error messages to the Android log while a shared switch is on.
 */
package music.commonlibrary.utils;

import android.util.Log;

/**
 * Debug log of the data source and cover loading; silent unless setDebug(true).
 */
public class DebugLog {
    /**
     * Starts true, so messages are written until setDebug(false) is called; every caller shares
     * this flag.
     */
    private static boolean debug = true;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (debug) {
            Log.e(tag, msg, tr);
        }
    }
}
