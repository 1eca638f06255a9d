package com.jalvavo.music.module.user.pojo;

import android.os.SystemClock;

/**
 * The server's clock, kept from the last GetCfg answer and moved on with the device's clock.
 */
public class ServerConfigCache {

    private static long serverMillis;
    private static long receivedAt;
    private static boolean known;

    public static synchronized void update(ServerConfig config) {
        serverMillis = config.utcTimeSec * 1000L;
        receivedAt = SystemClock.elapsedRealtime();
        known = true;
    }

    /** The server's time now in ms, or null before the server has answered. */
    public static synchronized Long getServerTimeMillis() {
        return known ? serverMillis + SystemClock.elapsedRealtime() - receivedAt : null;
    }
}
