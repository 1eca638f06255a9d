/*
 * Base for interstitial ads, loaded with placement and extras bundles plus request options;
 * subclasses report events to the ItemListener set through setListener.
 */
package com.zalvilor.android.adsdk.ads.mediator.ad;

import android.content.Context;
import android.os.Bundle;

import com.zalvilor.android.adsdk.ads.mediator.AdRequestOptions;

public abstract class InterstitialAd implements Ad {

    protected ItemListener listener;


    public InterstitialAd() {
    }

    public abstract void load(Context context, Bundle placementId, AdRequestOptions options, Bundle extras);

    public abstract boolean isReady();

    public abstract void show();

    public abstract void destroy();

    public void setListener(ItemListener childView) {
        this.listener = childView;
    }
}
