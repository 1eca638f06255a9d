/*
 * Wraps a PlatformEntity so that isReady reports false and release does nothing when the entity or
 * its ad object is null, and any Throwable from those calls is logged instead of thrown.
 */
package com.zalvilor.android.adsdk.ads.loader;

import com.zalvilor.android.adsdk.ads.mediator.platform.PlatformEntity;
import com.zalvilor.android.adsdk.ads.util.AdLog;

public class MediatorAdWrapper {

    private PlatformEntity ad;

    public MediatorAdWrapper(PlatformEntity ad) {
        this.ad = ad;
    }

    public boolean isReady() {
        try {
            if (ad != null && ad.getAdObject() != null) {
                return ad.getAdObject().isReady();
            }
        } catch (Throwable t) {
            AdLog.logException(t);
        }
        return false;
    }

    public void release() {
        try {
            if (ad != null && ad.getAdObject() != null) {
                ad.getAdObject().release();
            }
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }

}
