/*
 * Loads one native ad over HTTP and wires it to a host view. loadAd copies the request fields from
 * the extras map and sends the request. On success the body is parsed into an AdResponse, kept in
 * adInfo, copied into a NativeAdInfo and handed to the listener, and then the load trackers are
 * pinged. bindView should be called next with the rendered view: it attaches this object to the
 * view and all its descendants and pings the impression trackers. A click notifies the listener,
 * pings the click trackers and opens the click URL, all read from the last parsed response.
 */
package com.zalvilor.android.adsdk.ads.loader2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.zalvilor.android.adsdk.ads.mediator.MediatorAdListener;
import com.zalvilor.android.adsdk.ads.mediator.ad.AdLoader;
import com.zalvilor.android.adsdk.ads.model.AdResponse;
import com.zalvilor.android.adsdk.ads.network.ConnectionError;
import com.zalvilor.android.adsdk.ads.network.NetworkError;
import com.zalvilor.android.adsdk.ads.network.Request;
import com.zalvilor.android.adsdk.ads.network.ServerError;
import com.zalvilor.android.adsdk.ads.network.TimeoutError;
import com.zalvilor.android.adsdk.ads.repo.AdResponseParser;
import com.zalvilor.android.adsdk.ads.api.AdRequestSender;
import com.zalvilor.android.adsdk.ads.repo.RepoManager;
import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.util.PrefsUtil;

import java.util.HashMap;
import java.util.Map;

public class NativeAdLoader implements View.OnClickListener, View.OnTouchListener {
    private Context context;
    private MediatorAdListener listener;
    private String requestUrl;
    private String spaceId, appId, appKey, spaceKey;

    private NativeAdInfo nativeAd;
    private AdResponse adInfo;
    private AdResponseParser responseParser;
    private View adView;
    private String sessionId;
    private String cSessionId;
    private String typeCode;
    private String sdkId;

    public final String tag;

    public NativeAdLoader() {
        tag = "HawkNativeAdloader";
        responseParser = AdResponseParser.getInstance();
    }

    /**
     * Each extras value is cast to String, so a non-String value throws ClassCastException. A
     * missing key leaves its field null. Returns true once a request has been handed to the sender
     * and false for an invalid URL, in which case no listener callback fires.
     */
    public boolean loadAd(Context context,
                          Map hawkExtras,
                          Class<AdLoader> loaderClass,
                          MediatorAdListener listener) {
        this.context = context;
        this.appId = (String) hawkExtras.get("hawkappid");
        this.spaceId = (String) hawkExtras.get("hawkunitId");
        this.appKey = (String) hawkExtras.get("appkey");
        this.spaceKey = (String) hawkExtras.get("unitIdKey");
        this.sessionId = (String) hawkExtras.get("sessionId");
        this.cSessionId = (String) hawkExtras.get("cSessionId");
        this.requestUrl = (String) hawkExtras.get("requestUrl");
        this.typeCode = (String) hawkExtras.get("typeCode");
        this.sdkId = (String) hawkExtras.get("serverSdkId");
        this.listener = listener;
        return this.requestAd();
    }

    private boolean requestAd() {
        if (URLUtil.isValidUrl(requestUrl)) {
            Request.Listener<String> successCallback = new Request.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // An empty body, a null parse result or a parse exception ends with failure
                    // code 0.
                    boolean parsed = false;
                    if (!TextUtils.isEmpty(response)) {
                        AdLog.info("native request success");
                        AdLog.debug("native request response : " + response);
                        try {
                            // adInfo is assigned before buildNativeAd runs. If buildNativeAd or
                            // the listener's onAdSucceeded throws, parsed is already true, so the
                            // catch only logs it and no failure is reported.
                            adInfo = responseParser.parse(response);
                            if (adInfo != null) {
                                parsed = true;
                                buildNativeAd(adInfo);
                            }

                        } catch (Exception ex) {
                            AdLog.logException(ex);
                        }
                    }
                    if (!parsed && listener != null) {
                        listener.onAdFailed(0);
                    }
                }
            };
            Request.ErrorListener errorCallback = new Request.ErrorListener() {
                @Override
                public void onErrorResponse(NetworkError error) {
                    AdLog.warn("native request data error");
                    if (listener != null) {
                        // Connection and timeout errors map to failure code 2. Server errors, any
                        // other error type and a null error map to 0.
                        if (error != null && (error instanceof ConnectionError || error instanceof TimeoutError)) {
                            listener.onAdFailed(2);
                        } else {
                            listener.onAdFailed(0);
                        }
                    }
                    // The bytes are decoded with the platform default charset.
                    if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                        AdLog.error("native request data error : " + new String(error.networkResponse.data));
                    }
                }
            };
            // The parameter map is built at send time, so the fallbacks in buildRequestParams see
            // the fields as loadAd set them.
            AdRequestSender.getInstance(context).requestAd(context,
                    tag,
                    requestUrl,
                    buildRequestParams(),
                    successCallback,
                    errorCallback);
            return true;
        } else {
            AdLog.info("invalid native request url");
            return false;
        }
    }

    private Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<>();

        // A missing or "NIL" app id falls back to the value stored under "app_id", or "NIL" if
        // none is stored. The fallback is written back into the appId field, so later requests
        // reuse it.
        if (TextUtils.isEmpty(appId) || "NIL".equals(appId)) {
            appId = PrefsUtil.getString(context, "app_id", "NIL");
        }
        params.put("appId", appId == null ? "NIL" : appId);
        params.put("adW", String.valueOf(0));
        params.put("adH", String.valueOf(0));
        params.put("spaceId", spaceId == null ? "NIL" : spaceId);
        // Only appKey treats an empty string like null; for example, an empty spaceId is sent as
        // "" but an empty appKey is sent as "NIL".
        params.put("appKey", TextUtils.isEmpty(appKey) ? "NIL" : appKey);
        params.put("spaceKey", spaceKey == null ? "NIL" : spaceKey);
        params.put("ssnId", sessionId == null ? "NIL" : sessionId);
        params.put("cssnId", cSessionId == null ? "NIL" : cSessionId);
        // typeCode and sdkId are put without a fallback, so they may be null in the map.
        params.put("typeCode", typeCode);
        params.put("sdkId", sdkId);
        params.put("type", String.valueOf(5));
        return params;
    }


    /**
     * Load trackers are pinged only when a listener is set, because the loop sits inside the
     * listener check, and only after onAdSucceeded returns.
     */
    private NativeAdInfo buildNativeAd(AdResponse adInfo) {
        nativeAd = new NativeAdInfo();
        nativeAd.setAdId(adInfo.getAdId());
        nativeAd.setSsnId(adInfo.getSsnId());
        nativeAd.setSpaceId(adInfo.getSpaceId());
        nativeAd.setThirdPartySpIds(adInfo.getThirdPartySpIds());
        nativeAd.setBidPrice(adInfo.getBidPrice());
        nativeAd.setPlatformIds(adInfo.getPlatformIds());
        nativeAd.setTitle(adInfo.getTitle());
        nativeAd.setDescription(adInfo.getDescription());
        nativeAd.setCallToAction(adInfo.getCallToAction());

        if (listener != null) {
            listener.onAdSucceeded(nativeAd);
            if (adInfo.getLoadTrackers() != null && adInfo.getLoadTrackers().size() > 0) {
                for (String url : adInfo.getLoadTrackers()) {
                    //上报广告加载成功
                    RepoManager.getInstance(context).requestThirdServer(url);
                }
            }
        }

        return nativeAd;
    }

    /**
     * Null until a response parses successfully; after that it holds the most recent ad.
     */
    public NativeAdData getNativeAd() {
        return this.nativeAd;
    }

    /**
     * Impression trackers fire on every call, so binding twice reports twice. Before any
     * successful load adInfo is null, so only the listeners are attached.
     */
    public void bindView(View adView) {
        this.adView = adView;
        this.bindClickListeners(adView, this, this);

        //上报第三方展示
        if (adInfo != null && adInfo.getImpressionTrackers() != null && adInfo.getImpressionTrackers().size() > 0) {
            for (String url : adInfo.getImpressionTrackers()) {
                //上报展示
                RepoManager.getInstance(context).requestThirdServer(url);
            }
        }
    }

    /**
     * Walks the tree depth-first and gives every descendant the same listeners, so a click
     * anywhere in the ad view reaches onClick. On Android, setting a click listener also makes
     * each view clickable.
     */
    private void bindClickListeners(View view, View.OnClickListener onClick, View.OnTouchListener onTouch) {
        if (view == null) return;
        view.setOnClickListener(onClick);
        view.setOnTouchListener(onTouch);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindClickListeners(group.getChildAt(i), onClick, onTouch);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so normal click handling still runs and
        // onClick fires.
        return false;
    }

    @Override
    public void onClick(View v) {
        //上报点击
        if (listener != null) {
            listener.onAdClicked();
        }

        if (adInfo != null && adInfo.getClickTrackers() != null && adInfo.getClickTrackers().size() > 0) {
            //第三方点击上报
            for (String url : adInfo.getClickTrackers()) {
                RepoManager.getInstance(context).requestThirdServer(url);
            }
        }

        if (adInfo != null && !TextUtils.isEmpty(adInfo.getClickUrl())) {
            openUrl(adInfo.getClickUrl());
        }
    }

    private void openUrl(String url) {
        if (url != null) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setData(Uri.parse(url));
                // A null context or a URL that no app can handle throws here; the exception is
                // caught and only logged.
                context.startActivity(intent);
            } catch (Exception ex) {
                AdLog.debug(ex, "open broswer error: %1$s", new Object[]{url});
            }
        }
    }

}
