package com.zalvilor.android.adsdk.ads.mediator;

import com.zalvilor.android.adsdk.ads.mediator.ad.AdLoader;

/**
 * mediator 层间回调
 */

public interface MediatorAdListener extends AdLoader.AdCallback {

    /** The platform has answered; the ad itself comes with onAdSucceeded. */
    @Override
    default void onAdLoaded() {
    }

    /** Hands the loaded ad on to onAdLoaded(Object). */
    @Override
    default void onAdSucceeded(Object adData) {
        onAdLoaded(adData);
    }

    /** The ad is loaded and can be taken with getResult. */
    default void onAdLoaded(Object ad) {
    }

    default void onAdClicked() {
    }
}
