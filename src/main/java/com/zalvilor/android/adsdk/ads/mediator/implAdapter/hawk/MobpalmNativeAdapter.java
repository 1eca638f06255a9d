/*
 * Loads one native ad through NativeAdLoader and relays its callbacks to the adapter's listener.
 * doLoad builds the request extras from stored preferences and the unit's config map, then keeps
 * the loader it creates. getAd and bindView both go through that loader, so before doLoad runs
 * there is no ad to return or bind.
 */
package com.zalvilor.android.adsdk.ads.mediator.implAdapter.hawk;

import android.content.Context;
import android.view.View;

import com.zalvilor.android.adsdk.ads.loader2.NativeAdInfo;
import com.zalvilor.android.adsdk.ads.loader2.NativeAdLoader;
import com.zalvilor.android.adsdk.ads.mediator.AdapterLoader;
import com.zalvilor.android.adsdk.ads.mediator.MediatorAdListener;
import com.zalvilor.android.adsdk.ads.mediator.adapter.AdAdapter;
import com.zalvilor.android.adsdk.ads.mediator.platform.JsonHelper;
import com.zalvilor.android.adsdk.ads.util.PrefsUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Native adapter for the ad server's own ads (platform 88) in units with requestMode 2: asks the
 * native URL of the cached config through NativeAdLoader, with the extras that the old loader's
 * own-ad request sends. The NativeAdInfo it loads is the ad handed on.
 */
public class MobpalmNativeAdapter extends AdAdapter {
    /**
     * Created anew on each doLoad, replacing any earlier loader; null until the first load.
     */
    private NativeAdLoader loader;

    @Override
    protected boolean doLoad(Context context, Map map) {
        // Extras the loader sends with the request; a key missing from the map puts null here.
        Map<String, String> extras = new HashMap<>();
        // Falls back to "NIL" when no app id is stored.
        extras.put("hawkappid", PrefsUtil.getString(context, "app_id", "NIL"));
        extras.put("hawkunitId", (String) map.get(NativeAdInfo.hawkUnidKey));
        extras.put("appkey", (String) map.get("appid"));
        extras.put("unitIdKey", (String) map.get("placementid"));
        // The request URL is the nativeUrl field of the JSON config stored under adApi.
        extras.put("requestUrl", JsonHelper.getString(JsonHelper.parseObject(PrefsUtil.getString(context, "adApi", "")), "nativeUrl"));
        extras.put("cSessionId", PrefsUtil.getString(context, "cssnId", ""));
        extras.put("typeCode", "1");
        // serverSdkId is the platform id of the HAWK type returned by getAdType.
        extras.put("serverSdkId", String.valueOf(getAdType().platformId));
        loader = new NativeAdLoader();
        // doLoad returns whatever loadAd returns, so whether a load started is the loader's
        // answer.
        return loader.loadAd(context, extras, null, new MediatorAdListener() {
            @Override
            public void onAdSucceeded(Object ad) {
                // Reads listener once into a local so the null check and the calls use the same
                // object; onAdLoaded comes before onAdSucceeded, as in the AdMob and Facebook
                // adapters.
                AdCallback l = listener;
                if (l != null) {
                    l.onAdLoaded();
                    l.onAdSucceeded(ad);
                }
            }

            @Override
            public void onAdFailed(int error) {
                AdCallback l = listener;
                if (l != null) l.onAdFailed(error);
            }

            @Override
            public void onAdClicked() {
                AdCallback l = listener;
                // Clicks reach the listener only when it also implements MediatorAdListener;
                // otherwise they are dropped.
                if (l instanceof MediatorAdListener) ((MediatorAdListener) l).onAdClicked();
            }
        });
    }

    @Override
    public boolean isReady() {
        // Always true: a load can start whenever asked.
        return true;
    }

    /**
     * Does nothing; the loader and its ad stay held until the next doLoad replaces them.
     */
    @Override
    public void release() {
    }

    /** Tracks the ad's impression and clicks on the whole view. */
    @Override
    public boolean bindView(View adView) {
        // A non-null ad implies the loader exists, so the call below never sees a null loader.
        if (getAd() == null || adView == null) return false;
        loader.bindView(adView);
        return true;
    }

    @Override
    public Object getAd() {
        // Null before the first doLoad, otherwise the loader's current ad.
        return loader != null ? loader.getNativeAd() : null;
    }

    @Override
    public AdapterLoader.NativeAdapterType getAdType() {
        return AdapterLoader.NativeAdapterType.HAWK;
    }
}
