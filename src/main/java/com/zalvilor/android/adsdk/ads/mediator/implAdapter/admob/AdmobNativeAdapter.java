package com.zalvilor.android.adsdk.ads.mediator.implAdapter.admob;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdView;
import com.zalvilor.android.adsdk.ads.mediator.AdapterLoader;
import com.zalvilor.android.adsdk.ads.mediator.adapter.AdAdapter;

import java.util.Map;

/**
 * Native adapter for AdMob (and ADX, which shares it): asks for an app-install or content ad. The
 * loaded NativeAppInstallAd or NativeContentAd itself is the ad handed on: the app's ad views
 * read its assets and wrap their layout in the matching NativeAdView (NativeAdWrapper), which
 * bindView then gives the ad. An AdMob error code reaches onAdFailed as is; ErrorCodeMapper maps
 * it.
 */
public class AdmobNativeAdapter extends AdAdapter {
    private NativeAd ad;

    @Override
    protected boolean doLoad(Context context, Map map) {
        new AdLoader.Builder(context, (String) map.get("placementid"))
                .forAppInstallAd(this::onLoaded)
                .forContentAd(this::onLoaded)
                .withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        AdCallback l = listener;
                        if (l != null) l.onAdFailed(errorCode);
                    }
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
        return true;
    }

    private void onLoaded(NativeAd loaded) {
        ad = loaded;
        AdCallback l = listener;
        if (l != null) {
            l.onAdLoaded();
            l.onAdSucceeded(loaded);
        }
    }

    /** The network's SDK is present, so a load can always start. */
    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * Keeps the ad: the app releases the loader just before it binds the wrapped view
     * (NativeAdWrapper), and the stand-in's ad holds nothing to free.
     */
    @Override
    public void release() {
    }

    @Override
    public boolean bindView(View adView) {
        if (ad == null || !(adView instanceof NativeAdView)) return false;
        ((NativeAdView) adView).setNativeAd(ad);
        return true;
    }

    @Override
    public Object getAd() {
        return ad;
    }

    @Override
    public AdapterLoader.NativeAdapterType getAdType() {
        return AdapterLoader.NativeAdapterType.ADMOB;
    }
}
