/*
 * Keeps a pool of up to four preloaded interstitial ads and drops each one 3300000 ms (55 minutes)
 * after it loaded. preloadAds tops up a list of AdLoader runnables and posts each one to the main
 * thread. A loader that finds room requests an ad, adds a CachedAd on success, and removes itself
 * from the loader list whether the request succeeds or fails. showAd clears expired entries, shows
 * the oldest cached ad, drops it and refills the pool. A single-thread executor reruns preloadAds
 * every 55 minutes from the moment the singleton is built.
 */
package com.jalvavo.music.utils;

import android.os.Handler;
import android.os.Looper;

import com.jalvavo.music.MusicApplication;
import com.jalvavo.music.settings.AdSwitchSettings;
import com.zalvilor.android.adsdk.ads.AdListener;
import com.zalvilor.android.adsdk.ads.AdManager;
import music.commonlibrary.analytics.Analytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AdCache {

    /**
     * Built lazily by getInstance with double-checked locking, and the constructor starts the
     * refresh timer.
     */
    private static AdCache instance;
    private final String tag = getClass().getSimpleName();

    private int maxCached = 4;
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            preloadAds();
        }
    };

    /**
     * Ordered oldest first, because entries are appended as they load and showAd takes index 0.
     */
    private List<CachedAd> cachedAds = new ArrayList<>(maxCached);
    /**
     * Holds loaders that are waiting or in flight; a loader leaves this list when its request
     * succeeds or fails.
     */
    private List<AdLoader> loadingAds = new ArrayList<>(maxCached);
    private Handler handler;
    private ScheduledThreadPoolExecutor executor;

    private AdCache() {
        // Loaders are posted to the main looper, so ad requests start on the main thread while the
        // timer ticks on the executor thread.
        handler = new Handler(Looper.getMainLooper());
        executor = new ScheduledThreadPoolExecutor(1);
        preloadAds();
        // The initial delay is 0, so the first timed run closely follows the direct preloadAds
        // call above it.
        executor.scheduleAtFixedRate(refreshTask, 0, 3300000L, TimeUnit.MILLISECONDS);
    }


    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }
        return instance;
    }


    public synchronized void preloadAds() {
        if (!AdSwitchSettings.INSTANCE.isInsRequestEnabled()) {
            return;
        }
        if (cachedAds.size() < maxCached) {
            // The bound is the number of free slots: with 1 cached ad and 0 loaders, 3 loaders are
            // added. The inner check keeps loadingAds at no more than maxCached.
            for (int i = 0; i < maxCached - cachedAds.size(); i++) {
                if (loadingAds.size() < maxCached)
                    loadingAds.add(new AdLoader());
            }
        }
        // Every loader is posted, including ones already running, and their loading flag turns the
        // repeat into a no-op.
        for (AdLoader loader : loadingAds) {
            handler.post(loader);
        }
    }

    public boolean hasCachedAd() {
        removeExpired();
        return cachedAds.size() > 0;
    }

    public void showAd(AdListener listener) {
        removeExpired();
        if (cachedAds.size() > 0) {
            CachedAd cachedAd = cachedAds.get(0);
            if (listener != null) {
                // When a listener is given, the ad is requested again through it before show.
                cachedAd.ad.requestAd(listener);
            }
            cachedAd.ad.show();
            cachedAds.remove(cachedAd);
        }
        // Refills the slot just freed and any slots emptied by expiry.
        preloadAds();
    }

    private boolean hasCapacity() {
        removeExpired();
        return cachedAds.size() < maxCached;
    }

    private void removeExpired() {
        Iterator<CachedAd> iterator = cachedAds.iterator();
        while (iterator.hasNext()) {
            CachedAd ca = iterator.next();
            // An ad loaded at time t is dropped at any check at or after t + 3300000 ms.
            if (System.currentTimeMillis() - ca.loadedAt >= 3300000L) {
                iterator.remove();
            }
        }
    }

    class AdLoader implements Runnable {
        /**
         * Stops a second request from the same loader while one is outstanding.
         */
        private boolean loading;

        @Override
        public void run() {
            if (!loading) {
                // Expired entries are cleared first, so a pool full of stale ads still gets new
                // requests.
                if (hasCapacity()) {
                    loading = true;
                    final AdManager adManager = new AdManager(MusicApplication.instance);
                    adManager.setUserId("YOUR_INTERSTITIAL_AD_UNIT_ID");
                    adManager.requestAd(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Analytics.logEvent("ads_interstitial_fill");
                            // Rechecked here because other loaders may have filled the pool while
                            // this request was pending; a surplus ad is not kept.
                            if (cachedAds.size() < maxCached) {
                                CachedAd cachedAd = new CachedAd(System.currentTimeMillis(), adManager);
                                cachedAds.add(cachedAd);
                            }
                            synchronized (AdCache.this) {
                                if (loadingAds.contains(AdLoader.this)) {
                                    loadingAds.remove(AdLoader.this);
                                }
                            }
                            loading = false;
                        }

                        @Override
                        public void onAdFailed(int errorCode) {
                            super.onAdFailed(errorCode);
                            synchronized (AdCache.this) {
                                if (loadingAds.contains(AdLoader.this)) {
                                    loadingAds.remove(AdLoader.this);
                                }
                            }
                            loading = false;
                        }
                    });
                    Analytics.logEvent("ads_interstitial_request");
                    adManager.setLocation(null);
                }
            }
        }
    }

    class CachedAd {
        long loadedAt;
        AdManager ad;

        public CachedAd(long loadedAt, AdManager ad) {
            this.loadedAt = loadedAt;
            this.ad = ad;
        }
    }

}
