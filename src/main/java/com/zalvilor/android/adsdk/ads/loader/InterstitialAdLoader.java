/*
 * Loads and shows an interstitial ad for one unit, either as an HTML page fetched from a
 * configured view URL and shown in a dialog, or through a mediated third-party platform. loadAd
 * checks the init flag, the ad switch and a per-unit show frequency held in AdCache, then hands
 * control to mediatorCallback. Its requestAd receives each platform entity and branches on the
 * entity's port type. Results reach the app's AdListener from the HTTP callbacks, from
 * LoadFailureListener and from mediatorCallback's failure hooks, and each step is reported through
 * RepoManager. setUnitId has to come before loadAd, and closeAd tears down the dialog and the
 * mediator loader.
 */
package com.zalvilor.android.adsdk.ads.loader;

import android.content.Context;
import android.content.DialogInterface;
import android.location.Location;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zalvilor.android.adsdk.AdSdkIds;
import com.zalvilor.android.adsdk.ads.AdListener;
import com.zalvilor.android.adsdk.ads.LocationInfo;
import com.zalvilor.android.adsdk.ads.api.AdCache;
import com.zalvilor.android.adsdk.ads.repo.AdConfig;
import com.zalvilor.android.adsdk.ads.api.AdRequestSender;
import com.zalvilor.android.adsdk.ads.repo.event.AdEventRequest;
import com.zalvilor.android.adsdk.ads.repo.event.AdFailEventRequest;
import com.zalvilor.android.adsdk.ads.mediator.AdMediatorFallback;
import com.zalvilor.android.adsdk.ads.mediator.AdRequestOptions;
import com.zalvilor.android.adsdk.ads.mediator.AdapterLoader;
import com.zalvilor.android.adsdk.ads.mediator.MediatorAdLoader;
import com.zalvilor.android.adsdk.ads.mediator.ad.Ad;
import com.zalvilor.android.adsdk.ads.mediator.ad.ItemListener;
import com.zalvilor.android.adsdk.ads.mediator.platform.JsonHelper;
import com.zalvilor.android.adsdk.ads.mediator.platform.PlatformEntity;
import com.zalvilor.android.adsdk.ads.mediator.common.thread.UiThreadRunner;
import com.zalvilor.android.adsdk.ads.network.NetworkError;
import com.zalvilor.android.adsdk.ads.network.Request;
import com.zalvilor.android.adsdk.ads.repo.RepoManager;
import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.util.PrefsUtil;
import com.zalvilor.android.adsdk.ads.util.ScreenUtil;
import com.zalvilor.android.adsdk.ads.widget.AdDialog;
import com.zalvilor.android.adsdk.ads.widget.AdWebView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class InterstitialAdLoader {

    private String unitId;
    private AdListener listener;
    private Context context;
    private AdWebView adView;
    private String viewUrl;
    /**
     * True only after an HTML response has been loaded into adView. show uses it to choose the
     * dialog over the mediator adapter, and loadAd and tryNextPlatform reset it.
     */
    private boolean requesting = false;
    private AdDialog dialog;
    private String appId;
    private Location location;
    /**
     * Regenerated in requestAd for each platform attempt and sent both as a request parameter and
     * in each reported event, so the events of one attempt share it.
     */
    private String sessionId;
    /**
     * Read from the cssnId pref on each loadAd and sent as cssnId, or as NIL when null.
     */
    private String cSessionId;
    private LocationInfo adParams;
    private MediatorAdLoader mediatorLoader;
    /**
     * The platform entity of the current attempt. requestInterstitial and the failure listeners
     * read its unit id and validity, so requestAd must set it before either of them runs.
     */
    private PlatformEntity mediatorAd;
    /**
     * Guards the all-failed notification so the listener hears it once per loadAd. It is volatile
     * so that a write made in one callback thread is seen by callbacks on another.
     */
    volatile boolean failedAll = false;
    /**
     * Per-unit frequency taken from the config JSON. It keeps its previous value when parsing
     * throws, and a value of 0 means the frequency gate never blocks a request.
     */
    private int frequencyLimit = 0;
    private long startTime;
    public AdMediatorFallback mediatorCallback = new AdMediatorFallback() {
        @Override
        public void onRequestStart(PlatformEntity entity) {
            requestAd(entity);
        }

        // A null entity is ignored. Port type 2 means the SDK's own HTML ad via viewUrl; any other
        // type loads the entity's platform class through the shared MediatorAdLoader.
        public void requestAd(final PlatformEntity entity) {
            if (entity != null) {
                mediatorAd = entity;
                startTime = System.currentTimeMillis();
                // nameUUIDFromBytes builds a type 3 UUID from the millisecond time string, so two
                // attempts started in the same millisecond get the same session id.
                sessionId = UUID.nameUUIDFromBytes(String.valueOf(System.currentTimeMillis()).getBytes()).toString();
                if (entity.getPortType() == 2) {
                    requestInterstitial();
                } else {
                    ensureMediatorLoader();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            AdRequestOptions options = new AdRequestOptions();
                            options.setFullScreen(false);
                            options.setAdapter(entity.getPlatformClass(),null);
                            // A fresh LoadFailureListener receives the outcome, and it treats each
                            // onEvent call as a failed load of this entity.
                            mediatorLoader.loadAd(options, entity, new LoadFailureListener());
                            // Reported with the entity's type after loadAd returns, under the same
                            // sessionId as the failure events of this attempt.
                            RepoManager.getInstance(context, false).reportAdEvent(
                                    new AdEventRequest(entity.getType(), unitId,mediatorAd.getUnitId(), sessionId, 4,entity.isValid()));
                        }
                    };

                    // MoPub and Smart are loaded through the UI thread runner
                    if (entity.getType() == AdapterLoader.MediatorAdapterType.MOPUB.platformId
                    || entity.getType() == AdapterLoader.MediatorAdapterType.SMART.platformId) {
                        UiThreadRunner.runOnUiThread(runnable);
                    } else {
                        // Other platforms load synchronously on whichever thread invoked
                        // requestAd.
                        runnable.run();
                    }
                }
            }
        }

        @Override
        public void onError(int code) {
            // A fail event with type -1 and code 2 is reported without a platform unit id. The
            // code is then forwarded to the app unchanged, not through ErrorCodeMapper.
            RepoManager.getInstance(context, false).reportAdEvent(new AdFailEventRequest(-1,
                    2,
                    unitId, null,sessionId, 4, false));
            if (listener != null) {
                listener.onAdFailed(code);
            }
        }

        @Override
        public void onPlatformFailed(PlatformEntity platformEntity) {
            // Detaches the current adapter's listener before the failure is recorded and the next
            // platform can start.
            if (mediatorLoader != null && mediatorLoader.getAdapter() != null) {
                AdLog.info("onTimeout");
                mediatorLoader.getAdapter().setListener(null);
            }

            // hasNoPlatforms is read before the event is reported. When it is true and the app has
            // not yet been told, onAdFailed(2) fires once, and failedAll blocks repeats until the
            // next loadAd.
            boolean allFailed = hasNoPlatforms();
            if (platformEntity != null) {
                RepoManager.getInstance(context, false).reportAdEvent(new AdFailEventRequest(platformEntity.getType(), 15, unitId,
                        platformEntity.getUnitId(),sessionId, 4,platformEntity.isValid()));
            }
            if (allFailed && !failedAll && listener != null) {
                listener.onAdFailed(2);
                failedAll = true;
                AdLog.info("所有平台都已失败，已通知应用方");
            }
        }
    };

    /**
     * Only viewUrl is taken from the stored adApi JSON. If the key is missing, the pref is empty
     * or the JSON is malformed, viewUrl stays null and requestInterstitial does nothing.
     */
    public InterstitialAdLoader(Context context) {
        this.context = context;
        String adApi = PrefsUtil.getString(context, "adApi", "");
        if (!TextUtils.isEmpty(adApi)) {

            try {
                JSONObject jsonObject = new JSONObject(adApi);
                if (jsonObject.has("viewUrl")) {
                    viewUrl = jsonObject.getString("viewUrl");
                }

            } catch (JSONException e) {
                AdLog.error("parse native server url error");
            }
        }
    }

    /**
     * Builds the dialog content: the AdWebView centred, plus a close image pinned top right that
     * calls closeAd. The dialog object is reused if present, its dismiss and show listeners pause
     * and resume the web view, and touches outside it do not close it.
     */
    private void showDialog(Context activity) {
        if (activity != null) {

            RelativeLayout contentView = new RelativeLayout(activity);

            adView = new AdWebView(activity);
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
            adView.setUnitId(getUnitId());
            adView.setHkAdListener(listener);
            contentView.addView(adView, lp1);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageView closeView = new ImageView(activity);
            closeView.setImageDrawable(activity.getResources().getDrawable(AdSdkIds.Id.ad_close));
            closeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    closeAd();
                }
            });
            contentView.addView(closeView, lp);
            if (dialog == null) {
                dialog = new AdDialog(activity, AdSdkIds.Style.Dialog);
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (adView != null) {
                        adView.pauseAd();
                    }
                }
            });
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    if (adView != null) {
                        adView.resumeAd();
                    }
                }
            });

            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(contentView, new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Entry into mediation for this unit: mediatorCallback.init receives the context and unit id,
     * with null as the third argument.
     */
    private void loadMediator() {
        mediatorCallback.init(context, unitId, null);
    }

    /**
     * Does nothing when viewUrl is not a valid URL, so no listener callback and no event fire in
     * that case. It reads mediatorAd, which requestAd sets before calling here.
     */
    private void requestInterstitial() {

        if (URLUtil.isValidUrl(viewUrl)) {
            final long requestStart = System.currentTimeMillis();
            AdLog.info("start intersitial Ad request...");

            Request.Listener<String> listener = new Request.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // An empty or null body counts as a failure and reaches the app as code 4, the
                    // same code used for network errors below.
                    if (response != null && !"".equals(response)) {
                        AdLog.info("intersitial Ad request success");

                        // The dialog is built only on the first successful response.
                        if (context != null && adView == null) {
                            showDialog(context);
                            adView.setStarttime(requestStart);
                        }

                        // Set before onAdLoaded, so a show call made from inside that callback
                        // already takes the dialog path.
                        requesting = true;
                        if (InterstitialAdLoader.this.listener != null) {
                            InterstitialAdLoader.this.listener.onAdLoaded();
                        }
                        adView.setSessionId(sessionId);
                        adView.setcSessionId(cSessionId);
                        // The HTML is loaded with a null base URL. The web view is then paused at
                        // once and resumed only by the dialog's show listener.
                        adView.loadDataWithBaseURL(null, response, "text/html", "utf-8", null);
                        if (adView != null) {
                            adView.pauseAd();
                        }

                    } else {
                        if (InterstitialAdLoader.this.listener != null) {
                            InterstitialAdLoader.this.listener.onAdFailed(4);
                        }
                    }
                }
            };

            Request.ErrorListener errorListener = new Request.ErrorListener() {
                @Override
                public void onErrorResponse(NetworkError error) {
                    if (error != null) {
                        if (error.networkResponse != null && error.networkResponse.data != null) {
                            AdLog.error("Ad request error : %1$s", new String(error.networkResponse.data));
                        } else {
                            AdLog.error("Ad request error : %1$s", error.getClass().getName());
                        }
                    }
                    if (InterstitialAdLoader.this.listener != null) {
                        InterstitialAdLoader.this.listener.onAdFailed(4);
                    }
                }
            };

            // On later requests adView already exists, so its start time is refreshed here rather
            // than in the response handler.
            if (adView != null) {
                adView.setStarttime(requestStart);
            }

            // viewUrl gets a trailing "?" and is sent with the params from buildRequestParams. The
            // type 2 event is reported right away, before any response arrives.
            AdRequestSender.getInstance(context).requestAd(context, "", viewUrl + "?",
                     buildRequestParams(), listener,
                    errorListener);
            RepoManager.getInstance(context, false).reportAdEvent(new AdEventRequest(2, unitId,mediatorAd.getUnitId(), sessionId, 4,mediatorAd.isValid()));
        }
    }

    /**
     * Builds the query parameters for the HTML request. appId, ssnId and cssnId fall back to NIL,
     * and spaceId falls back to an empty string, when unset.
     */
    private Map<String, String> buildRequestParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId == null ? "NIL" : appId);

        AdLog.warn("widthPixels =" + context.getResources().getDisplayMetrics().widthPixels + ",heightPixels" + context.getResources().getDisplayMetrics().heightPixels);

        int widthDP = ScreenUtil.getScreenWidth(context);
        int heightDP = ScreenUtil.getScreenHeight(context);

        // Width and height are ScreenUtil's screen size converted with dipToPx, less 40 and 80
        // pixels. If dipToPx yields 1080 by 1920, adW is "1040" and adH is "1840".
        String adW = String.valueOf(ScreenUtil.dipToPx(context,widthDP) - 40);

        String adH = String.valueOf(ScreenUtil.dipToPx(context,heightDP) - 80);
        AdLog.warn("adW =" + adW + ",adH" + adH);

        params.put("adW", adW);
        params.put("adH", adH);
        params.put("spaceId", unitId == null ? "" : unitId);

        // A LocationInfo passed to loadAd replaces the stored location. When loadAd got null, the
        // location from an earlier call is still sent.
        if (adParams != null) {
            location = adParams.getLocation();
        }

        if (location != null) {
            // Sent as latitude and longitude joined by "|".
            params.put("info", String.valueOf(location.getLatitude()) + "|" + String.valueOf(location.getLongitude()));
        }
        params.put("ssnId", sessionId == null ? "NIL" : sessionId);
        params.put("cssnId", cSessionId == null ? "NIL" : cSessionId);
        return params;
    }

    /**
     * Creates the loader lazily; closeAd nulls it, so the next mediated attempt gets a fresh one.
     */
    private void ensureMediatorLoader() {
        if (mediatorLoader == null) {
            mediatorLoader = new MediatorAdLoader(context);
        }
    }

    /**
     * Resets the ready and failed flags, then proceeds only when unitId is set and the
     * is_init_config pref is true. With adSwitch 0 it returns without any listener callback.
     */
    public void loadAd(LocationInfo locationInfo) {
        adParams = locationInfo;
        requesting = false;
        failedAll = false;
        if (unitId != null) {
            if (PrefsUtil.getBoolean(context, "is_init_config", false)) {
                int adSwitch = PrefsUtil.getInt(context, "adSwitch", 0);
                appId = PrefsUtil.getString(context, "app_id", "NIL");
                cSessionId = PrefsUtil.getString(context, "cssnId", "");
                if (adSwitch != 0) {
                    // frequencyLimit comes from the unit's entry in configJson, which is itself a
                    // JSON string parsed a second time before "frequency" is read. Any throw is
                    // logged and the old limit is kept.
                    if (!TextUtils.isEmpty(AdConfig.configJson)) {
                        try {
                            JSONObject result = JsonHelper.parseObject(AdConfig.configJson);
                            String content = JsonHelper.getString(result, unitId);
                            JSONObject adObj = JsonHelper.parseObject(content);
                            frequencyLimit = JsonHelper.getInt(adObj, "frequency");
                        } catch (Throwable t) {
                            AdLog.logException(t);
                        }
                    }
                    // after a show, skip requests until the configured frequency is reached
                    if (AdCache.showFlags.containsKey(unitId) && AdCache.showFlags.get(unitId)) {
                        // Worked case with frequency 3: the first request after a show stores
                        // count 1 and fails with 21, and the second raises the count to 2 and
                        // fails. The third reaches 3, clears the show flag and the count, and
                        // loads.
                        if (AdCache.requestCounts.containsKey(unitId)) {
                            int freq = AdCache.requestCounts.get(unitId);
                            AdCache.requestCounts.remove(unitId);
                            freq++;
                            AdCache.requestCounts.put(unitId, freq);
                            if (freq < frequencyLimit) {
                                if (listener != null) {
                                    AdLog.warn("request limit");
                                    listener.onAdFailed(21);
                                }
                                return;
                            } else {
                                AdCache.showFlags.remove(unitId);
                                AdCache.requestCounts.remove(unitId);
                            }
                        } else {
                            // With no count yet and a limit of 0 or 1, the request goes ahead
                            // without clearing the show flag, so each later request takes this
                            // branch too.
                            if (1 < frequencyLimit) {
                                AdCache.requestCounts.put(unitId, 1);
                                if (listener != null) {
                                    AdLog.warn("request limit");
                                    listener.onAdFailed(21);
                                }
                                return;
                            }

                        }
                    }
                    this.loadMediator();
                }
            } else {
                AdLog.error("init config data fail");
            }

        } else {
            AdLog.error("Ad unitId is null");
        }
    }

    /**
     * Clears requesting, marks the unit as shown in AdCache and reports whether the mediator
     * loader holds a ready ad. When no loader exists it returns false and leaves the show flag
     * untouched.
     */
    public boolean tryNextPlatform() {
        requesting = false;
        if (mediatorLoader != null) {
            AdCache.showFlags.put(unitId, true);
            return mediatorLoader.isReady();
        }
        return false;
    }

    /**
     * Reports each failure with the ad's priority as the event type, then asks
     * mediatorCallback.tryNextPlatform about mediatorAd.
     */
    private class LoadFailureListener implements ItemListener {

        @Override
        public void onEvent(Ad ad, int errCode) {
            if (ad != null) {

                RepoManager repoManager = RepoManager.getInstance(context, false);
                AdFailEventRequest event = new AdFailEventRequest(ad.getPriority(), errCode, unitId, mediatorAd == null ? null : mediatorAd.getUnitId(),sessionId, 4, mediatorAd.isValid());
                repoManager.reportAdEvent(event);

                AdLog.warn("onAdFailedToLoad == 加载失败 =errorCode ==" + errCode + "  当前平台==" + ad.getPlacementId());
            } else {
                AdLog.warn("onAdFailedToLoad == 加载失败 =errorCode ==" + errCode + "  当前平台==" + "未知");
            }

            boolean canTry = mediatorCallback.tryNextPlatform(mediatorAd);

            // When tryNextPlatform returns true and the app was not yet told, the platform code is
            // mapped through ErrorCodeMapper using the entity's type, so a MoPub code 7 reaches
            // the app as 0. failedAll is set only when a listener exists.
            if (canTry && !failedAll) {
                if (listener != null) {
                    listener.onAdFailed(ErrorCodeMapper.mapErrorCode(errCode,
                                                            mediatorAd == null ? 0 : mediatorAd.getType()));
                    failedAll = true;
                }
                AdLog.info("所有平台都已失败，已通知应用方");
            }
        }
    }

    /**
     * Dismisses the dialog and calls onAdClosed only while the dialog is showing. It always
     * destroys and drops the mediator loader, so show cannot reach a mediated ad until a new
     * attempt creates one.
     */
    public void closeAd() {
        if (dialog != null && dialog.isShowing()) {
            AdLog.info("Ad closed..");

            dialog.dismiss();
            dialog.cancel();

            if (listener != null) {
                listener.onAdClosed();
            }

            if (adView != null) {
                adView.pauseAd();
            }
        }

        if (mediatorLoader != null) {
            mediatorLoader.destroy();
            mediatorLoader = null;
        }
    }

    /**
     * Shows the loaded ad: the SDK's own HTML ad in its dialog, else the mediated platform's ad.
     * Either way the unit is marked as shown, which starts the frequency count in loadAd.
     */
    public void show() {
        AdCache.showFlags.put(unitId, true);
        // If neither ad is ready nothing appears, yet the show flag set above still starts
        // frequency counting.
        if (requesting && dialog != null) {
            dialog.show();
        } else if (mediatorLoader != null && mediatorLoader.isReady()) {
            mediatorLoader.getAdapter().show();
        }
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    /**
     * A web view built earlier gets the new listener too.
     */
    public void setListener(AdListener listener) {
        this.listener = listener;
        if (adView != null) {
            adView.setHkAdListener(listener);
        }
    }

    public AdListener getListener() {
        return listener;
    }

}
