/*
 * Maps numeric platform ids to adapter class names and loads those classes by reflection.
 * NativeAdapterType serves native ads and MediatorAdapterType serves the other formats.
 * getNativeAdapterClass and getAdapterClass scan their enum in declaration order for the first
 * matching id, then loadAdapterClass resolves the name with Class.forName. An unknown id or an
 * unloadable class is logged and gives null, so callers must check the result.
 */
package com.zalvilor.android.adsdk.ads.mediator;

import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.mediator.ad.Ad;

/**
 * 接映射映射到加载类.
 * 每新增一个adapter都需要在此声明
 */
public class AdapterLoader {

    /**
     * Ids are not contiguous, and ADMOB and ADX map to the same class. For example,
     * getNativeAdapterClass(7) and getNativeAdapterClass(1) both load AdmobNativeAdapter.
     */
    public enum NativeAdapterType {
        ADMOB(1, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.admob.AdmobNativeAdapter"), // admob
        FACEBOOK(2, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.facebook.FacebookNativeAdapter"), // facebook
        MOPUB(4, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.mopub.MoPubNativeAdapter"), // mopub
        INMOBI(5, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.inmobi.InmobiNativeAdapter"), //inmobi
        ADX(7, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.admob.AdmobNativeAdapter"), //adx
        OC(8, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.ocsdk.OcNativeAdapter"), // oc
        BAIDU(9, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.baidu.DuNativeAdapter"), // du
        RUVK(10, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.ruvk.RuVkNativeAdapter"),    // ruvk
        FLURRY(12, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.flurry.FlurryNativeAdapter"), //flurry
        GLISPA(14, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.glispa.GlispaNativeAdapter"), // glispa
        YANDEX(17, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.yandex.YandexNativeAdapter"), // yandex
        MOBVISTA(18, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.mobvista.MobvistaNativeAdapter"), // mobvista
        SMART(19, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.smart.SmartNativeAdapter"),
        MOBPOWER(22, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.mobpower.MobPowerNativeAdapter"),
        APPLOVIN(23, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.applovin.AppLovinNativeAdapter"),
        SOLO(25, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.solo.SoloNativeAdapter"),
        CRITEO(26, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.criteo.CriteoNativeAdAdapter"),
        U3K(27, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.adflash.U3KNativeAdAdapter"),
        HAWK(88, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.hawk.MobpalmNativeAdapter");
        /**
         * These ids are compared with == by the lookups. Each id appears once in this enum, so a
         * scan matches at most one entry.
         */
        public int platformId;                //对应的platform中的id
        public String adapterClassName;    //对应实现类的全路径

        NativeAdapterType(int id, String className) {
            this.platformId = id;
            this.adapterClassName = className;
        }

    }

    /**
     * Some entries have an empty class name, for example AOL (3) and HAWK (88). Looking up such an
     * id matches the entry, but Class.forName("") throws, so getAdapterClass logs and returns
     * null, just as for a missing class. Ids 3, 6, 15, 16, 21 and 24 exist only here, not in
     * NativeAdapterType.
     */
    public enum MediatorAdapterType {
        ADMOB(1, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.admob.AdmobAdapter"), // admob
        FACEBOOK(2, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.facebook.FacebookAdapter"), // facebook
        AOL(3, ""), // aol
        MOPUB(4, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.mopub.MoPubAdapter"), // mopub
        INMOBI(5, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.inmobi.InmobiAdapter"), //inmobi
        SMAATO(6, ""),
        ADX(7, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.admob.AdmobAdapter"), //adx
        OC(8, ""),
        BAIDU(9, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.baidu.DuAdapter"),//百度
        RUVK(10, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.ruvk.RuVkAdapter"),    // ruvk
        FLURRY(12, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.flurry.FlurryAdapter"), //flurry
        GLISPA(14, ""),   //Glispa
        AdColony(15, ""), //AdColony
        Vungle(16, ""),//Vungle
        YANDEX(17, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.yandex.YandexAdapter"), //yandex
        MOBVISTA(18, ""), //MOBVISTA
        SMART(19, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.smart.SmartAdapter"),  //SMART
        DISPLAY(21, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.display.DisplayAdapter"),
        MOBPOWER(22, ""),
        APPLOVIN(23, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.applovin.AppLovinInterstitialAdapter"), //applovin
        UNITYADS(24, ""),
        SOLO(25, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.solo.SoloBannerAdAdapter"),  //SOLO
        CRITEO(26, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.criteo.CriteoAdAdapter"),
        U3K(27, "com.zalvilor.android.adsdk.ads.mediator.implAdapter.adflash.U3KAdAdapter"),
        HAWK(88, "");

        public int platformId;                //对应的platform中的id
        public String adapterClassName;    //对应实现类的全路径

        MediatorAdapterType(int id, String className) {
            this.platformId = id;
            this.adapterClassName = className;
        }

    }

    /**
     * 根据平台获取实现类.
     */
    public static Class<? extends Ad> getAdapterClass(int platformId) {
        MediatorAdapterType[] values = MediatorAdapterType.values();
        for (MediatorAdapterType type : values) {
            if (type.platformId == platformId) {
                return loadAdapterClass(type.adapterClassName);
            }
        }
        // This is reached only when no entry has the id. Entries with an empty class name fail
        // later, inside loadAdapterClass.
        AdLog.error("没有此平台,请检查服务器数据或者检查PalatForms类中是否配置了平台的adapter");
        return null;
    }

    /**
     * The return type is a raw Class, but the value comes through the same unchecked cast as
     * getAdapterClass.
     */
    public static Class getNativeAdapterClass(int platformId) {
        NativeAdapterType[] values = NativeAdapterType.values();
        for (NativeAdapterType type : values) {
            if (type.platformId == platformId) {
                return loadAdapterClass(type.adapterClassName);
            }
        }
        AdLog.error("没有此平台,请检查服务器数据或者检查PalatForms类中是否配置了平台的adapter");
        return null;
    }

    /**
     * 加载类.
     *
     * @param adapterClassName 实现类的全路径
     * @return 返回null的时候请检查是否已经添加依赖包.
     */
    private static Class<? extends Ad> loadAdapterClass(String adapterClassName) {
        try {
            Class<?> adapterClass = Class.forName(adapterClassName);
            // The cast is unchecked because of erasure, so a class that is not an Ad still returns
            // here. It fails only on later use, for example at the InterstitialAd cast in
            // MediatorAdLoader.createAdapter, which is caught there and yields null.
            return (Class<? extends Ad>) adapterClass;
        } catch (final Throwable e) {
            AdLog.error("没有加载到此类，检查是否真得已经集成了 \"" + adapterClassName + "\"");
            AdLog.logException(e);
            return null;
        }
    }

}
