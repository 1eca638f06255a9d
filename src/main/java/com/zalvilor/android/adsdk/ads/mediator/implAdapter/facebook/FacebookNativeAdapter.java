package com.zalvilor.android.adsdk.ads.mediator.implAdapter.facebook;

import android.content.Context;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.zalvilor.android.adsdk.ads.mediator.AdapterLoader;
import com.zalvilor.android.adsdk.ads.mediator.MediatorAdListener;
import com.zalvilor.android.adsdk.ads.mediator.adapter.AdAdapter;

import java.util.Collections;
import java.util.Map;

/**
 * Native adapter for Facebook Audience Network. The loaded NativeAd itself is the ad handed on:
 * the app's ad views read its headline, description and call to action and register their views
 * on it. A Facebook error code reaches onAdFailed as is; ErrorCodeMapper maps it.
 */
public class FacebookNativeAdapter extends AdAdapter {
    private NativeAd ad;

    @Override
    protected boolean doLoad(Context context, Map map) {
        final NativeAd request = new NativeAd(context, (String) map.get("placementid"));
        request.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(Ad a) {
                ad = request;
                AdCallback l = listener;
                if (l != null) {
                    l.onAdLoaded();
                    l.onAdSucceeded(request);
                }
            }

            @Override
            public void onError(Ad a, AdError error) {
                AdCallback l = listener;
                if (l != null) l.onAdFailed(error.getErrorCode());
            }

            @Override
            public void onAdClicked(Ad a) {
                AdCallback l = listener;
                if (l instanceof MediatorAdListener) ((MediatorAdListener) l).onAdClicked();
            }

            @Override
            public void onLoggingImpression(Ad a) {
            }

            @Override
            public void onMediaDownloaded(Ad a) {
            }
        });
        request.loadAd();
        return true;
    }

    /** The network's SDK is present, so a load can always start. */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void release() {
        if (ad != null) ad.unregisterView();
    }

    /** Registers the whole view for the ad's impression and clicks. */
    @Override
    public boolean bindView(View adView) {
        if (ad == null || adView == null) return false;
        ad.registerViewForInteraction(adView, null, Collections.singletonList(adView));
        return true;
    }

    @Override
    public Object getAd() {
        return ad;
    }

    @Override
    public AdapterLoader.NativeAdapterType getAdType() {
        return AdapterLoader.NativeAdapterType.FACEBOOK;
    }
}
