package com.zalvilor.android.adsdk.ads.api.event;

/**
 * An ad event as reported to the repo and handed to the AdLogger listener.
 */
public abstract class AdEvent {
    /** The ad type code the event was raised for. */
    public abstract int getAdType();
}
