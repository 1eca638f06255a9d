/*
 * Thin facade over an InterstitialAdLoader created from the context; each method does nothing
 * while that loader is missing and logs exceptions instead of throwing. The calls map to the
 * loader as written: requestAd sets the listener, setUserId sets the unit id, setLocation starts a
 * load and isReady asks tryNextPlatform.
 */
package com.zalvilor.android.adsdk.ads;

import android.content.Context;

import com.zalvilor.android.adsdk.ads.loader.InterstitialAdLoader;
import com.zalvilor.android.adsdk.ads.util.AdLog;

public final class AdManager {
    private InterstitialAdLoader adCore;

    public AdManager(Context context) {
        // With a null context, adCore stays null, so later calls do nothing and isReady returns
        // false.
        if (context == null) {
            AdLog.warn("param error : %s", "context can not be null");
        } else {
            this.adCore = new InterstitialAdLoader(context);
        }
    }

    public void requestAd(AdListener listener) {
        try {
            if (this.adCore != null) {
                this.adCore.setListener(listener);
            }
        } catch (Exception e) {
            AdLog.logException(e);
        }
    }

    public void setUserId(String unitId) {
        try {
            if (this.adCore != null) {
                this.adCore.setUnitId(unitId);
            }
        } catch (Exception e) {
            AdLog.logException(e);
        }
    }

    public void setLocation(LocationInfo location) {
        try {
            if (this.adCore != null) {
                this.adCore.loadAd(location);
            }
        } catch (Exception e) {
            // A failed load is reported to the listener as onAdFailed(5) when one is set;
            // otherwise the stack trace is printed.
            if (this.adCore.getListener() == null) {
                e.printStackTrace();
            } else {
                this.adCore.getListener().onAdFailed(5);
            }
        }
    }

    public void show() {
        try {
            if (this.adCore != null) {
                this.adCore.show();
            }
        } catch (Exception e) {
            AdLog.logException(e);
        }
    }

    public boolean isReady() {
        try {
            if (this.adCore != null) {
                return this.adCore.tryNextPlatform();
            }
        } catch (Exception e) {
            AdLog.logException(e);
        }
        return false;
    }
}
