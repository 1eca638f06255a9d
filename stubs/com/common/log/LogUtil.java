// Stand-in for com.common.log.LogUtil (the logger of the UltraLad ad SDK, not rebuilt): logs only when isDebug is set.
package com.common.log;

import android.util.Log;

public final class LogUtil {
    public static boolean isDebug = false;

    public static void log(String tag, String message) {
        if (isDebug) Log.d(tag, message);
    }
}
