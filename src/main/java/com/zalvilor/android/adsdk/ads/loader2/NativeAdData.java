package com.zalvilor.android.adsdk.ads.loader2;

/**
 * Native ad data handed to the listener once an ad has loaded.
 */
public interface NativeAdData {
}
