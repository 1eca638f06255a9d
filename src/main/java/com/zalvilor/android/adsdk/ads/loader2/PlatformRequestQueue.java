/*
 * Holds the ordered platform list for one placement and starts requests for it in parallel
 * batches. startRequest loads the placement's settings from prefs, copies the platform list and
 * requests up to concurrency platforms. Each failure passed to onPlatformFailed removes that
 * platform's type from the copy and requests the next platform in order. Subclasses receive each
 * platform with its created adapter through onPlatformReady, and configuration or adapter errors
 * through onError; noPlatformsLeft tells them when failures have emptied the copy. Example: with
 * three platforms and concurrency 2, the first two are requested at once and the third only after
 * one of them fails.
 */
package com.zalvilor.android.adsdk.ads.loader2;

import android.content.Context;
import android.text.TextUtils;

import com.zalvilor.android.adsdk.AdSdkConfig;
import com.zalvilor.android.adsdk.ads.mediator.adapter.AdAdapter;
import com.zalvilor.android.adsdk.ads.mediator.platform.JsonHelper;
import com.zalvilor.android.adsdk.ads.mediator.platform.PlatformEntity;
import com.zalvilor.android.adsdk.ads.mediator.platform.PlatformLoader;
import com.zalvilor.android.adsdk.ads.util.AdLoaderFactory;
import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 广告请求队列
 */
public abstract class PlatformRequestQueue {
    private Context context;
    private String placeholderId;

    /**
     * Loaded once and sorted; nextPlatform walks this list by index, while failures are tracked in
     * selectedPlatforms.
     */
    private List<PlatformEntity> platforms;

    /**
     * A fresh copy for each startRequest that shrinks only through onPlatformFailed, so it holds
     * the platforms that have not yet failed.
     */
    private volatile List<PlatformEntity> selectedPlatforms;

    /**
     * Set only after a config load yields a platform list, so startRequest retries loadConfig
     * until one does.
     */
    private volatile boolean started = false;
    private volatile int nextIndex = 0;

    /**
     * waitTime is in milliseconds after loadConfig; concurrency is how many requests startRequest
     * fires at once, at least 1.
     */
    private int waitTime, concurrency;

    /**
     * Copied onto each platform through setValid when it is requested; true when the placement's
     * isReport value is nonzero.
     */
    private boolean isReport = false;

    public PlatformRequestQueue(Context context, String placeholderId) {
        this.context = context;
        this.placeholderId = placeholderId;
    }

    /**
     * 加载配置
     */
    private void loadConfig() {
        String spaceKey = "";
        String cfg = PrefsUtil.getString(context, "space", "");
        AdLog.verbose(spaceKey + cfg);

        // Error 10 means no saved configuration and 11 means none for this placeholder; in both
        // cases no platform list is loaded.
        if (TextUtils.isEmpty(cfg)) {
            AdLog.warn("未找到此应用的数据配置");
            onError(null, 10);
            return;
        }

        String placementStr = JsonHelper.getString(JsonHelper.parseObject(cfg), placeholderId);
        if (TextUtils.isEmpty(placementStr)) {
            AdLog.info("" + placeholderId + "");
            onError(null, 11);
            return;
        }
        JSONObject space = JsonHelper.parseObject(placementStr);
        if (waitTime == 0) {
            waitTime = JsonHelper.getInt(space, "waitTime");
        }

        // Negative values become 0, and seconds become milliseconds, so 3 becomes 3000.
        waitTime = waitTime < 0 ? 0 : waitTime;
        waitTime *= 1000;
        concurrency = JsonHelper.getInt(space, "conCount");
        isReport = JsonHelper.getInt(space, "isReport") == 0 ? false : true;
        if (concurrency <= 0) {
            concurrency = 1;
        }
        String longStr = JsonHelper.getString(space, "");

        // Parsed only once; the sort uses PlatformEntity's own ordering and sets the request
        // order.
        if (platforms == null) {
            platforms = PlatformLoader.loadPlatforms(longStr, placeholderId);
            Collections.sort(platforms);
        }
    }

    /**
     * 发起并行请求
     */
    public void startRequest() {
        if (!started) {
            loadConfig();
            started = platforms != null;

        }
        // Each call starts again from the first platform with a full copy for tracking failures.
        selectedPlatforms = copyList(platforms);
        nextIndex = 0;

        AdLog.info("发起并行请求" + concurrency + "");

        for (int i = 0; i < concurrency; i++) {
            requestNext();
        }
    }

    /***
     * 请求下一个平台广告
     */
    private synchronized void requestNext() {
        // Synchronized so that parallel failures each advance nextIndex once. A platform for which
        // AdLoaderFactory returns no adapter is reported as error 20 and does not by itself
        // trigger another request.
        PlatformEntity platform = nextPlatform();
        if (platform != null) {
            AdAdapter adapter = AdLoaderFactory.createAdLoader(platform);
            platform.setValid(isReport);
            if (adapter != null) {
                platform.setAdLoader(adapter);
                onPlatformReady(platform);
            } else {
                onError(platform, 20);
            }
        }
    }

    /**
     * 平台加载错误
     *
     * @param platform
     */
    public synchronized void onPlatformFailed(PlatformEntity platform) {
        if (AdSdkConfig.isDebug) {
            AdLog.verbose("" + platform);
        }
        // A null platform removes nothing but still triggers the next request.
        if (platform != null) {
            removePlatform(selectedPlatforms, platform.getType());
        }
        requestNext();
    }

    /**
     * 是否已无可选平台
     *
     * @return
     */
    public synchronized boolean noPlatformsLeft() {
        return selectedPlatforms == null || selectedPlatforms.size() <= 0;
    }

    private synchronized PlatformEntity nextPlatform() {
        PlatformEntity platform = null;
        try {
            // Returns null once every platform has been handed out.
            if (platforms != null && platforms.size() > 0 && nextIndex < platforms.size()) {
                platform = platforms.get(nextIndex);
                nextIndex++;
            }
        } catch (Throwable e) {
            AdLog.logException(e);
        }

        return platform;
    }

    private synchronized void removePlatform(List<PlatformEntity> selecteds, int platformType) {
        if (AdSdkConfig.isDebug) {
            AdLog.verbose("移除前的平台" + selecteds.toString());
        }
        // Only the first entry with a matching type is removed, and types of 0 or less are
        // ignored.
        if (selecteds != null && selecteds.size() > 0 && platformType > 0) {

            for (Iterator<PlatformEntity> iter = selecteds.iterator(); iter.hasNext(); ) {
                PlatformEntity plat = iter.next();
                if (plat.getType() == platformType) {
                    iter.remove();
                    break;
                }
            }
            AdLog.info("已移除失败平台,当前供选择平台剩余 " + selecteds.size() + "");
        }
    }

    /**
     * 就绪事件
     *
     * @param platform
     */
    public abstract void onPlatformReady(PlatformEntity platform);

    /**
     * 发生错误
     *
     * @param t
     * @param error
     */
    public abstract void onError(PlatformEntity t, int error);

    /**
     * Always returns a new list, empty for a null source, so after a failed config load
     * noPlatformsLeft sees an empty list rather than null.
     */
    private List<PlatformEntity> copyList(List<PlatformEntity> source) {
        List<PlatformEntity> array = new ArrayList<PlatformEntity>();
        if (source != null) {
            array.addAll(source);
        }
        return array;
    }


    /**
     * Milliseconds once loadConfig has run, 0 before.
     */
    public int getWaitTime() {
        return waitTime;
    }
}
