/*
 * Declares expiry, readiness, showing and release as abstract operations on top of Ad, for
 * subclasses to implement.
 */
package com.zalvilor.android.adsdk.ads.mediator.ad;

public abstract class AbstractAd implements Ad{

    public abstract boolean isExpired();

    public abstract void show();

    public abstract boolean isReady();

    public abstract void release();

}
