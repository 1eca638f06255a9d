package music.commonlibrary.utils;

import android.util.Log;

/**
 * The app's log, by level. Nothing is written while enabled is false.
 */
public class Logger {
    private static final String TAG = "Music";

    public static boolean enabled = true;
    /** Requests go to the servers' test variants (test config, test task list). */
    public static boolean isTestMode = false;

    public static void log(Object msg) {
        log(TAG, msg);
    }

    public static void log(String tag, Object msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(Object msg) {
        info(TAG, msg);
    }

    public static void info(String tag, Object msg) {
        if (enabled) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void warn(String tag, Object msg) {
        if (enabled) {
            Log.w(tag, String.valueOf(msg));
        }
    }

    public static void error(Object msg) {
        error(TAG, msg);
    }

    public static void error(String tag, Object msg) {
        if (enabled) {
            Log.e(tag, String.valueOf(msg));
        }
    }
}
