package com.zalvilor.android.adsdk.ads;

/**
 * Callbacks of an interstitial ad (AdManager); override the ones needed.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdShown() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
