package com.zalvilor.android.adsdk;

/**
 * SDK-wide switches.
 */
public class AdSdkConfig {
    /** Turns on the SDK's detailed debug logs (platform lists, chosen platforms, event sends). */
    public static boolean isDebug = false;
}
