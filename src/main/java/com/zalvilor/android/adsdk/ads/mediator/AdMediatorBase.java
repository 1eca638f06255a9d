/*
 * Requests ads for one placement by trying configured ad platforms one at a time, each with its
 * own timeout. init stores the context, placement id and preferred platform, then calls
 * startLoading. startLoading reads the stored JSON config once into a sorted master list and
 * refills a working copy from it whenever that copy is empty. selectNextPlatform picks from the
 * working copy and drops any platform whose adapter class cannot be found. When a request times
 * out, or when a caller reports failure through tryNextPlatform, the current platform is removed
 * and the next one is requested; subclasses learn of each step through the three abstract
 * callbacks.
 */
package com.zalvilor.android.adsdk.ads.mediator;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zalvilor.android.adsdk.AdSdkConfig;
import com.zalvilor.android.adsdk.ads.mediator.platform.JsonHelper;
import com.zalvilor.android.adsdk.ads.mediator.platform.PlatformEntity;
import com.zalvilor.android.adsdk.ads.mediator.platform.PlatformFinder;
import com.zalvilor.android.adsdk.ads.mediator.platform.PlatformLoader;
import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.util.PrefsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * 聚合基类
 */

public abstract class AdMediatorBase {
    /** 开发者申请的广告位ID */
    private String placementId;
    /** 本地保存的json配置 */
    private String configJson;
    /**
     * May be null; it is passed to PlatformFinder.findPlatform on every selection.
     */
    private Integer preferredPlatform;
    /**
     * Config "waitTime" is in seconds and is converted here, e.g. waitTime 5 gives 5000 ms, and a
     * negative result is clamped to 0.
     */
    private int timeoutMillis;// 请求超时的毫秒数
    private boolean reportEnabled = false;// 默认不请求展示上报
    /**
     * Despite its name, this holds the Context used to read the stored config.
     */
    private Context adSpaceId;

    /**
     * Built once and sorted, and changed afterwards only when a platform has no adapter class, so
     * the working list can be refilled from it after every platform has failed.
     */
    private List<PlatformEntity> allPlatforms;// 所有可用的平台集合
    private List<PlatformEntity> availablePlatforms;// 已可用的广告平台集合
    private PlatformEntity currentPlatform;// 当前正在请求的平台

    /**
     * Set only by a successful loadConfig, so a failed load is retried on the next startLoading
     * call.
     */
    private boolean configLoaded;

    public abstract void onError(int errorCode);

    public abstract void onRequestStart(PlatformEntity platformEntity);

    public abstract void onPlatformFailed(PlatformEntity platformEntity);


    /**
     * A Handler built without a Looper binds to the creating thread's Looper, so timeouts run on
     * that thread. Anything thrown by onTimeout or the subclass callbacks is logged and reported
     * as error code 5.
     */
    private Handler timeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4:// 请求超时
                    AdLog.error("原生广告请求超时,请检查网络");
                    try {
                        onTimeout(currentPlatform);
                    } catch (Throwable tr) {
                        AdLog.logException(tr);
                        onError(5);
                    }
                    break;
            }
        }
    };

    /**
     * Stores the values used by every later selection, then starts the first request right away;
     * attachPlatforms may be null.
     */
    public void init(Context context, String placementId, Integer preferredPlatform, int[] attachPlatforms) {
        this.adSpaceId = context;
        this.placementId = placementId;
        this.preferredPlatform = preferredPlatform;

        startLoading(attachPlatforms);

    }

    public void init(Context context, String placementId, Integer preferredPlatform) {
        init(context, placementId, preferredPlatform, null);
    }

    //调用完立即执行
    public void startLoading(int[] attachPlatforms) {
        if (!configLoaded) {
            // The result is kept so that a missing config is retried later rather than treated as
            // loaded.
            configLoaded = loadConfig(attachPlatforms);
        }
        //可选平台已为空,重新赋予可选平台
        if ((availablePlatforms == null || availablePlatforms.size() <= 0) && allPlatforms != null) {
            // A copy is used so that removing failed platforms from the working list leaves the
            // master list intact for the next round.
            availablePlatforms = copyList(allPlatforms);
        }

        PlatformEntity pla = selectNextPlatform();

        // If nothing is selectable, pla is null and no request or timeout is started.
        requestAd(pla);
    }

    /**
     * Returns false only for a null platform; otherwise notifies the subclass and arms the
     * timeout.
     */
    private boolean requestAd(PlatformEntity pla) {
        //没有可请求的平台
        if (pla == null) {
            return false;
        }

        onRequestStart(pla);// 回调开始请求广告
        if (AdSdkConfig.isDebug)
            AdLog.debug("执行广告请求 -->" + pla.toString());
        AdLog.info("已发起广告请求");

        // Clearing first means only the newest request can time out, even if an earlier timeout is
        // still pending.
        timeoutHandler.removeCallbacksAndMessages(null);
        timeoutHandler.sendEmptyMessageDelayed(4, timeoutMillis);

        return true;
    }


    private boolean loadConfig(int[] attachPlatforms) {
        // The stored value is a JSON object keyed by placement id, and each value is itself a JSON
        // string that is parsed again below.
        configJson = PrefsUtil.getString(adSpaceId, "space", "");

        if (TextUtils.isEmpty(configJson)) {
            AdLog.error("未找到此应用的数据配置");
            onError(10);
            return false;
        }

        JSONObject object = JsonHelper.parseObject(configJson);
        String pid = JsonHelper.getString(object, placementId);

        if (TextUtils.isEmpty(pid)) {
            AdLog.info("" + placementId + "");
            onError(11);
            return false;
        }

        JSONObject spaceObj = JsonHelper.parseObject(pid);


        if (timeoutMillis == 0)
            timeoutMillis = JsonHelper.getInt(spaceObj, "waitTime");
        timeoutMillis *= 1000;
        if (timeoutMillis < 0) timeoutMillis = 0;

        reportEnabled = JsonHelper.getInt(spaceObj,
                "isReport") != 0;// 是否请求展示上报

        String array = JsonHelper.getString(spaceObj, "");

        if (allPlatforms == null) {
            if (attachPlatforms != null) {
                // When attachPlatforms is given, it is passed to PlatformLoader along with the
                // placement id.
                allPlatforms = PlatformLoader.loadPlatforms(array, placementId, attachPlatforms);
            } else {
                allPlatforms = PlatformLoader.loadPlatforms(array, placementId);
            }
            // 排序
            Collections.sort(allPlatforms);
        }

        return true;
    }

    // 选择下一个平台
    private PlatformEntity selectNextPlatform() {
        if (availablePlatforms == null || availablePlatforms.size() <= 0) {
            AdLog.info("没有找到注册的广告平台");

            return null;
        }


        PlatformEntity pla;
        if (AdSdkConfig.isDebug) {
            AdLog.info("可选择的平台有: " + availablePlatforms.toString());
        }
        /* 从可选平台中查找广告平台 */
        pla = PlatformFinder.findPlatform(availablePlatforms, preferredPlatform);
        if (pla == null) {
            AdLog.info("没有可用的广告平台，忽略平台:\t" + preferredPlatform + "");
            return null;
        }

        // 端口类型为2的平台不加载适配器类
        if (pla == null || pla.getPortType() != 2) {
            Class<?> clazz = AdapterLoader.getNativeAdapterClass(pla.getType());

            pla.setPlatformClass(clazz);

            if (AdSdkConfig.isDebug) {
                AdLog.debug("getPlatFormClazz -->" + pla.toString() + "  adapterClazz=" + clazz);
            }

            // 如果加载不到平台,则从列表移走
            if (clazz == null) {
                removePlatform(availablePlatforms, pla.getType());
                removePlatform(allPlatforms, pla.getType());

                return selectNextPlatform();
            }
        }

        /* 配置该平台 */
        pla.setValid(reportEnabled);
        // The timeout handler and tryNextPlatform act on this platform.
        currentPlatform = pla;


        if (AdSdkConfig.isDebug) {
            AdLog.info("" + pla.getName());
        }
        return pla;
    }

    /**
     * Removes the timed-out platform only from the working list, so it comes back when that list
     * is refilled; when none remain, requestAd does nothing.
     */
    private void onTimeout(PlatformEntity platformEntity) {
        if (AdSdkConfig.isDebug)
            AdLog.debug("" + platformEntity);

        if (platformEntity == null)
            return;

        timeoutHandler.removeCallbacksAndMessages(null);// 移除请求超时回调事件

        // 移除当前请求超时的广告平台
        removePlatform(availablePlatforms, platformEntity.getType());
        onPlatformFailed(platformEntity);
        // 执行下一个广告平台
        requestAd(selectNextPlatform());
    }

    /**
     * 尝试下一个广告平台
     * @return 如果还有平台可尝试则返回false, 如果已无平台可尝试则返回true
     */
    public boolean tryNextPlatform(PlatformEntity platformEntity){
        AdLog.debug("" + platformEntity);
        if(currentPlatform == null)return true;

        //移除当前请求失败的广告平台
        timeoutHandler.removeCallbacksAndMessages(null);
        removePlatform(availablePlatforms, platformEntity.getType());


        //  执行下一个广告平台 没执行成功则走失败
        return !requestAd(selectNextPlatform());
    }

    public boolean hasNoPlatforms() {
        return this.availablePlatforms == null || this.availablePlatforms.size() <= 0;
    }

    // 从平台记录器中移除指定的广告平台
    private synchronized void removePlatform(List<PlatformEntity> pn, int type) {
        if (AdSdkConfig.isDebug)
            AdLog.debug("移除前的平台" + pn.toString());
        if (pn == null || pn.size() <= 0 || type <= 0)
            return;

        Iterator<PlatformEntity> it = pn.iterator();
        while (it.hasNext()) {
            PlatformEntity platform = it.next();
            if (platform.getType() == type) {
                it.remove();

                break;
            }
        }
        AdLog.info("已移除失败平台,当前供选择平台剩余 " + pn.size() + "");

    }

    /**
     * Shallow copy: both lists share the same entities, so setPlatformClass and setValid changes
     * are seen through either list.
     */
    private List<PlatformEntity> copyList(List<PlatformEntity> platforms) {
        List<PlatformEntity> newList = new ArrayList<>();
        newList.addAll(platforms);
        return newList;
    }

    /**
     * Call this once a result arrives, so that a late timeout does not move on to the next
     * platform.
     */
    public void cancelTimeout() {
        timeoutHandler.removeCallbacksAndMessages(null);
    }

}
