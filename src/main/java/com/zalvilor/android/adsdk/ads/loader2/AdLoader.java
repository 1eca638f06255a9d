/*
 * Drives one ad placement through a chain of ad platforms and reports the results to an app
 * listener. load() applies a show-frequency limit, reads the request options and starts the chain
 * through a ChainCallback, which is an AdMediatorBase. The chain calls onRequestStart for each
 * platform, and requestPlatform sends that platform either to a NativeAdLoader (port type 2) or to
 * a MediatorBannerLoader. Each request gets a PlatformListener that reports events through
 * RepoManager, stores the loaded ad and, on failure, asks the chain for the next platform. The
 * loading and finished flags guard against repeated requests and repeated final notices, and
 * bindView sets the show flag that arms the frequency limit.
 */
package com.zalvilor.android.adsdk.ads.loader2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zalvilor.android.adsdk.ads.loader.ErrorCodeMapper;
import com.zalvilor.android.adsdk.ads.mediator.AdMediatorBase;
import com.zalvilor.android.adsdk.ads.mediator.AdRequestOptions;
import com.zalvilor.android.adsdk.ads.mediator.AdapterLoader;
import com.zalvilor.android.adsdk.ads.mediator.MediatorAdListener;
import com.zalvilor.android.adsdk.ads.mediator.MediatorBannerLoader;
import com.zalvilor.android.adsdk.ads.mediator.adapter.AdAdapter;
import com.zalvilor.android.adsdk.ads.mediator.platform.JsonHelper;
import com.zalvilor.android.adsdk.ads.mediator.platform.PlatformEntity;
import com.zalvilor.android.adsdk.ads.mediator.common.thread.UiThreadRunner;
import com.zalvilor.android.adsdk.ads.api.AdCache;
import com.zalvilor.android.adsdk.ads.repo.AdConfig;
import com.zalvilor.android.adsdk.ads.repo.event.AdCountEvent;
import com.zalvilor.android.adsdk.ads.repo.event.AdEventRequest;
import com.zalvilor.android.adsdk.ads.repo.event.AdFailEventRequest;
import com.zalvilor.android.adsdk.ads.repo.event.PlatformLoadedEvent;
import com.zalvilor.android.adsdk.ads.repo.event.PlatformRequestEvent;
import com.zalvilor.android.adsdk.ads.repo.event.PolyLoadSuccessEvent;
import com.zalvilor.android.adsdk.ads.repo.event.PolyShowEvent;
import com.zalvilor.android.adsdk.ads.repo.RepoManager;
import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.util.PrefsUtil;
import com.mopub.nativeads.ViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AdLoader {
    /**
     * Map key under which imgUrlMode is passed to platform adapters in requestPlatform; public
     * static, so it is shared by all instances.
     */
    public static String imgUrlModeKey = "imgurlmode";
    /**
     * Ad object handed to the app by getAdapter(); set in PlatformListener.onAdSucceeded from
     * either the native loader or the adapter's data.
     */
    private Object nativeAd = null;
    private MediatorBannerLoader platformAdapter;
    private MediatorAdListener listener;
    private Context context;
    /**
     * Set in load() and set again in requestPlatform, so the latency reported on success covers
     * only the last platform request.
     */
    private long requestStartTime;
    private long requestEndTime;

    /**
     * True from requestPlatform until a PlatformListener success or failure callback or an
     * all-failed notice; while it is true, load() only logs and starts nothing.
     */
    boolean loading = false;
    private AdMediatorBase loader;
    /**
     * Taken from AdRequestOptions.getAdType() and passed to adapters under the hawkAdRequestCount
     * key; defaults to 1.
     */
    private int adCount = 1;
    /**
     * sessionId is regenerated for every platform request; appId, clientSessionId and nativeUrl
     * come from loadConfig; placementId is the unit id of the last adapter-path request.
     */
    private String sessionId, clientSessionId, appId, nativeUrl, placementId;

    /**
     * Platform of the most recent request; its port type decides whether getAdapter and bindView
     * go through hawkNativeLoader or platformAdapter.
     */
    private PlatformEntity currentPlatform;
    private NativeAdLoader hawkNativeLoader;

    /**
     * Receives three kinds of callback from the chain: each platform to request, a chain-level
     * error, and a platform failure, which becomes an all-failed notice once hasNoPlatforms()
     * reports true.
     */
    private class ChainCallback extends AdMediatorBase {
        @Override
        public void onRequestStart(PlatformEntity p) {
            requestPlatform(p);
        }

        @Override
        public void onError(int error) {
            // Chain-level errors are reported with platform type -1 and no unit id before the raw
            // error code reaches the app.
            RepoManager.getInstance(AdLoader.this.context, false).reportAdEvent(
                    new AdFailEventRequest(-1,
                            2, AdLoader.this.placeholderId, null, AdLoader.this.sessionId,
                            4, false));
            if (AdLoader.this.listener != null) {
                AdLoader.this.listener.onAdFailed(error);
            }
        }

        @Override
        public void onPlatformFailed(final PlatformEntity target) {
            // Detaches the current adapter's listener so that adapter stops reporting for the
            // request that just failed.
            if (AdLoader.this.platformAdapter != null && AdLoader.this.platformAdapter.getAdapter() != null) {
                AdLog.info("onTimeout");
                AdLoader.this.platformAdapter.getAdapter().setListener((AdAdapter.AdListener) null);
            }
            // Evaluated before the failure is reported; together with finished, it lets the app
            // receive onAdFailed(2) at most once per load.
            boolean allFailed = hasNoPlatforms();
            if (target != null) {
                RepoManager.getInstance(AdLoader.this.context, false).reportAdEvent(
                        new AdFailEventRequest(target.getType(),
                                15, AdLoader.this.placeholderId, target.getUnitId(),
                                AdLoader.this.sessionId, 4, target.isValid()));
            }

            // If no listener is set, only loading is cleared and finished stays false.
            if (allFailed && !AdLoader.this.finished) {
                AdLoader.this.loading = false;
                if (AdLoader.this.listener != null) {
                    AdLoader.this.listener
                            .onAdFailed(2);
                    AdLoader.this.finished = true;
                    AdLog.info("所有平台都已失败，已通知应用方");
                }
            }
        }
    }

    /**
     * Copied from AdRequestOptions.isReady() on each load (false without options) and passed to
     * adapters under imgUrlModeKey.
     */
    private boolean imgUrlMode;
    private ViewBinder mopubBinder;

    /**
     * Shared by all instances. It maps a placeholder id to the platform type of its last
     * successful load, written in onAdSucceeded and passed as the start platform when load() is
     * called with autoSkipPlatform.
     */
    private static Map<String, Integer> requestCounts = new HashMap<String, Integer>();
    private String placeholderId;

    static Map getRequestCounts() {
        return requestCounts;
    }

    /**
     * Adapter names from AdRequestOptions, passed to adapters under the deviceIds key.
     */
    private List<String> deviceIds = new ArrayList<String>();
    /**
     * Volatile because callbacks may arrive on the UI thread or on the calling thread. It is set
     * once the app has been told of success or final failure, and load() resets it.
     */
    volatile boolean finished = false;
    /**
     * Read from the placement's frequency entry in AdConfig.configJson; at 0 (the default, also
     * kept after a parse error) load() never blocks a request.
     */
    private int frequencyLimit = 0;

    /**
     * Configuration is read only here, so later changes to prefs or to AdConfig.configJson are not
     * seen by this instance.
     */
    public AdLoader(Context context, String placeholderId) {
        this.context = context;
        this.placeholderId = placeholderId;
        this.loader = new ChainCallback();
        loadConfig();
    }

    /**
     * 开始请求广告
     */
    public void load(AdRequestOptions adRequestOptions, boolean autoSkipPlatform) {
        // Reset before the loading check, so even a load() rejected because a request is running
        // clears finished.
        finished = false;
        // Every call is counted, including calls that are rejected below as already loading or as
        // frequency-limited.
        if (context != null && placeholderId != null) {
            JSONObject jsCount = new JSONObject();
            try {
                jsCount.put(placeholderId, 1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            RepoManager.getInstance(context, false).reportAdEvent(new AdCountEvent(4, jsCount, placeholderId, 1));
        }

        requestStartTime = System.currentTimeMillis();
        if (this.loading) {
            AdLog.info("The ad is loading,please retry latter");
        } else {
            // After an adapter ad was shown (bindView sets this flag), the next frequencyLimit-1
            // loads fail with code 21, and the one after that clears the flag and counter and
            // proceeds. Example with frequencyLimit 3: the first load stores 1 and fails, the
            // second stores 2 and fails, and the third computes 3, which is not below 3, so it
            // goes on.
            boolean filled = AdCache.showFlags.containsKey(placeholderId);
            if (filled && AdCache.showFlags.get(placeholderId)) {
                if (AdCache.requestCounts.containsKey(placeholderId)) {
                    int count = AdCache.requestCounts.get(placeholderId);
                    AdCache.requestCounts.remove(placeholderId);
                    AdCache.requestCounts.put(placeholderId, count + 1);
                    if (count + 1 < frequencyLimit) {
                        if (listener != null) {
                            AdLog.debug("request limit");
                            listener.onAdFailed(21);
                        }
                        return;
                    }

                    AdCache.showFlags.remove(placeholderId);
                    AdCache.requestCounts.remove(placeholderId);
                } else if (1 < frequencyLimit) {
                    AdCache.requestCounts.put(placeholderId, 1);
                    if (listener != null) {
                        AdLog.debug("request limit");
                        listener.onAdFailed(21);
                    }
                    return;
                }
            }
            // Without options only imgUrlMode is reset; deviceIds, mopubBinder and adCount keep
            // their previous or default values.
            int[] customPolys = null;
            if (adRequestOptions != null) {
                deviceIds = adRequestOptions.getAdapterNames();
                imgUrlMode = adRequestOptions.isReady();
                mopubBinder = adRequestOptions.getViewBinder();
                adCount = adRequestOptions.getAdType();
                customPolys = adRequestOptions.getPlatformIds();
            } else {
                imgUrlMode = false;
            }

            // Null means no start platform. With autoSkipPlatform, the type of the last successful
            // platform for this placeholder is passed to init; otherwise that record is cleared.
            Integer startPlatformId = null;
            if (autoSkipPlatform) {
                startPlatformId = requestCounts.get(placeholderId);
            } else {
                requestCounts.remove(placeholderId);
            }

            // Custom platform ids from the options replace the default init only when at least one
            // id is given.
            if (customPolys != null && customPolys.length > 0 && !"".equals(placeholderId)) {
                loader.init(context, placeholderId, startPlatformId, customPolys);
            } else {
                loader.init(context, placeholderId, startPlatformId);
            }

        }
    }

    /**
     * 设置回调事件
     *
     * @param listener
     */
    public void setListener(MediatorAdListener listener) {
        this.listener = listener;
    }

    /**
     * 获取广告数据对象
     */
    public Object getAdapter() {
        // Each call reports a request event carrying 1 if an ad is stored and 0 if not, attributed
        // either to the native loader's platform or to the adapter's type and placementId.
        int reqSucced = nativeAd == null ? 0 : 1;
        if (currentPlatform != null
                && currentPlatform.getPortType() == 2) {
            RepoManager.getInstance(context, false).reportAdEvent(
                    new PlatformRequestEvent(currentPlatform.getType(),
                            placeholderId, currentPlatform.getUnitId(),
                            sessionId, 4, reqSucced, currentPlatform.isValid()));

        } else if (platformAdapter != null && platformAdapter.getAdapter() != null) {
            RepoManager.getInstance(context, false).reportAdEvent(
                    new PlatformRequestEvent(platformAdapter.getAdapterType().platformId, placeholderId, placementId,
                            sessionId, 4, reqSucced, currentPlatform.isValid()));
        }
        return nativeAd;
    }

    /**
     * 加载配置数据
     */
    private void loadConfig() {
        // Defaults keep these fields non-null when prefs are missing; appId falls back to NIL.
        this.appId = PrefsUtil.getString(context, "app_id", "NIL");
        this.clientSessionId = PrefsUtil.getString(context,
                "", "");
        String adApi = PrefsUtil.getString(context, "adApi", "");

        // Any failure while finding this placeholder's entry is only logged, and frequencyLimit
        // stays 0.
        if (!TextUtils.isEmpty(AdConfig.configJson)) {
            try {
                String spaceJson = JsonHelper.getString(JsonHelper.parseObject(AdConfig.configJson), placeholderId);
                JSONObject object = JsonHelper.parseObject(spaceJson);
                this.frequencyLimit = JsonHelper.getInt(object, "frequency");
            } catch (Throwable e) {
                AdLog.logException(e);
            }
        }

        // nativeUrl stays null when adApi is missing, unparsable or lacks nativeUrl, and then
        // loadHawkNative sends no request.
        if (!TextUtils.isEmpty(adApi)) {
            try {
                JSONObject api = new JSONObject(adApi);
                if (api.has("nativeUrl")) {
                    nativeUrl = api.getString("nativeUrl");
                }
            } catch (JSONException e) {
                AdLog.warn("parse native server url error");
            }
        }

        if (platformAdapter == null) {
            this.platformAdapter = new MediatorBannerLoader();
        }
    }

    /**
     * 请求广告
     *
     * @param platform
     */
    private void requestPlatform(final PlatformEntity platform) {
        // A null platform is ignored; otherwise it becomes currentPlatform and marks this loader
        // as loading.
        if (platform != null) {
            currentPlatform = platform;
            // Builds a name-based UUID from the current time in milliseconds, so two requests made
            // in the same millisecond share one session id.
            UUID uuid = UUID.nameUUIDFromBytes(String.valueOf(
                    System.currentTimeMillis()).getBytes());
            sessionId = uuid.toString();
            requestStartTime = System.currentTimeMillis();
            this.loading = true;
            // 类型2为hawk服务端原生广告
            if (platform.getPortType() == 2) {
                loadHawkNative(platform, sessionId);
            } else {
                // Records placementId, builds the parameter map for the adapter and starts the
                // load with a PlatformListener bound to this platform and session, then reports
                // the request event.
                Runnable task = new Runnable() {
                    @Override
                    public void run() {
                        placementId = platform.getUnitId();
                        Class clazz = platform.getPlatformClass();
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("placementid", platform.getUnitId());
                        map.put("appid", platform.getAppKey());
                        map.put("deviceIds", (ArrayList<String>) deviceIds);
                        map.put(imgUrlModeKey, imgUrlMode);
                        map.put("MopubViewBinder", mopubBinder);
                        map.put("hawkAdRequestCount", adCount);
                        map.put(NativeAdInfo.hawkUnidKey,
                                platform.getHawkUnitId());
                        if (platformAdapter != null) {
                            platformAdapter.loadAd(context, map, clazz,
                                    new PlatformListener(platform, sessionId));
                        }

                        RepoManager.getInstance(context, false).reportAdEvent(
                                new AdEventRequest(platform.getType(),
                                        placeholderId, platform.getUnitId(),
                                        sessionId, 4, platform.isValid()));
                    }
                };
                // Platforms of type MOPUB, GLISPA and SMART are started through UiThreadRunner;
                // every other type runs on the caller's thread.
                if (platform.getType() == AdapterLoader.MediatorAdapterType.MOPUB.platformId
                        || platform.getType() == AdapterLoader.MediatorAdapterType.GLISPA.platformId||platform.getType() == AdapterLoader.MediatorAdapterType.SMART.platformId) {
                    UiThreadRunner.runOnUiThread(task);
                } else {
                    task.run();
                }

            }
        }
    }

    /**
     * 加载hawk原生广告
     */
    private void loadHawkNative(final PlatformEntity platform, String sessionId) {
        // Creates a new NativeAdLoader for each request. The map carries the ids and the server
        // URL, and the session id comes from the field, which holds the same value as the argument
        // when called from requestPlatform.
        if (!TextUtils.isEmpty(nativeUrl)) {
            hawkNativeLoader = new NativeAdLoader();
            Map<String, String> map = new HashMap<String, String>();
            map.put("hawkappid", appId);
            map.put("hawkunitId", platform.getHawkUnitId());
            map.put("appkey", platform.getAppKey());
            map.put("unitIdKey", platform.getUnitId());
            map.put("requestUrl", nativeUrl);
            map.put("sessionId", this.sessionId);
            map.put("cSessionId", this.clientSessionId);
            map.put("typeCode", String.valueOf(1));
            map.put("serverSdkId", String.valueOf(platform.getType()));
            hawkNativeLoader.loadAd(context, map, null, new PlatformListener(
                    platform, sessionId));

            RepoManager.getInstance(context, false).reportAdEvent(
                    new AdEventRequest(platform.getType(), placeholderId,
                            platform.getUnitId(), sessionId,
                            4, platform.isValid()));
        } else {
            AdLog.verbose("hawk server native request url is null");
        }
    }

    /**
     * 绑定广告View
     */
    public void bindView(View v) {
        // Only the adapter branch sets AdCache.showFlags, so shows through the port type 2 native
        // path do not arm the frequency limit in load().
        if (currentPlatform != null
                && currentPlatform.getPortType() == 2) {
            if (hawkNativeLoader != null) {

                hawkNativeLoader.bindView(v);
                RepoManager.getInstance(context, false).reportAdEvent(
                        new PolyShowEvent(currentPlatform.getType(),
                                placeholderId, currentPlatform.getUnitId(),
                                sessionId, 4));
            }
        } else if (platformAdapter != null && platformAdapter.getAdapter() != null) {
            AdCache.showFlags.put(placeholderId, true);
            platformAdapter.bindView(v);
            RepoManager.getInstance(context, false).reportAdEvent(
                    new PolyShowEvent(platformAdapter.getAdapterType().platformId, placeholderId, placementId,
                            sessionId, 4));
        }
    }

    /**
     * 释放数据
     */
    public void release() {
        // Releases only the platform adapter; hawkNativeLoader is left as it is.
        if (platformAdapter != null) {
            platformAdapter.release();
        }
    }

    /**
     * 平台广告加载回调
     */
    public class PlatformListener implements MediatorAdListener {

        /**
         * Platform and session are captured per request, so events stay attributed to the request
         * that created this listener even after the outer sessionId is regenerated.
         */
        private PlatformEntity platform;
        private String sessionId;

        public PlatformListener(PlatformEntity type, String sessionId) {
            this.platform = type;
            this.sessionId = sessionId;
        }

        @Override
        public void onAdLoaded() {
            // Exceptions, including those thrown by the app's listener, are logged rather than
            // passed on.
            try {
                AdLog.verbose("", platform.getName());
                if (platform != null) {
                    RepoManager.getInstance(context, false)
                            .reportAdEvent(
                                    new PlatformLoadedEvent(platform.getType(),
                                            placeholderId,
                                            platform.getUnitId(), sessionId,
                                            4));
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }
            } catch (Exception e) {
                AdLog.logException(e);
            }
        }

        @Override
        public void onAdSucceeded(Object o) {
            try {
                // Clears loading, stores the ad and records this platform's type for
                // autoSkipPlatform before notifying the app.
                loading = false;
                requestEndTime = System.currentTimeMillis();
                if (platform != null) {
                    AdLog.info("1/原生广告获取成功,平台:%1$2s", platform.getName());
                    // Port type 2 platforms deliver through the native loader and others through
                    // the adapter's data; the object o is forwarded to the app unchanged.
                    if (platform.getPortType() == 2
                            && hawkNativeLoader != null) {
                        nativeAd = hawkNativeLoader.getNativeAd();
                    } else {
                        nativeAd = platformAdapter.getAdapterData();
                    }
                    // Latency runs from the start of this platform's request: started at 1000 ms
                    // and succeeded at 1350 ms reports 350.
                    RepoManager.getInstance(context, false).reportAdEvent(
                            new PolyLoadSuccessEvent(platform.getType(),
                                    placeholderId, platform.getUnitId(),
                                    sessionId, requestEndTime - requestStartTime
                                    , 4,platform.isValid()));
                    getRequestCounts().put(placeholderId, platform.getType());
                }
                finished = true;
                // Cancels the chain's timeout once an ad has arrived.
                if (loader != null) {
                    loader.cancelTimeout();
                }
                if (listener != null) {
                    listener.onAdSucceeded(o);
                }
            } catch (Exception e) {
                AdLog.logException(e);
            }
        }

        /** Clicks on the ad reach the app's listener. */
        @Override
        public void onAdClicked() {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public void onAdFailed(int error) {
            try {
                loading = false;
                AdLog.info("",
                        platform.getName(), error);
                if (platform != null) {
                    RepoManager.getInstance(context, false).reportAdEvent(
                            new AdFailEventRequest(platform.getType(), error,
                                    placeholderId, platform.getUnitId(),
                                    sessionId, 4,
                                    platform.isValid()));
                }
                // When tryNextPlatform returns true and no outcome has been reported yet, the app
                // gets the error mapped by ErrorCodeMapper with the platform type, or 0 if there
                // is none.
                boolean noneFailed = loader.tryNextPlatform(platform);

                if (noneFailed && !finished) {
                    if (listener != null) {
                        finished = true;
                        listener.onAdFailed(ErrorCodeMapper.mapErrorCode(error
                                , platform == null ? 0 : platform.getType()));
                    }
                    AdLog.info("所有平台都已失败，已通知应用方");

                }
            } catch (Exception e) {
                AdLog.logException(e);
            }
        }
    }

}
