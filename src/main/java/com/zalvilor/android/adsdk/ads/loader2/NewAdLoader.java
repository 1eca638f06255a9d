/*
 * loadAd resets the per-load state, opens a new session id and starts the queue, which calls
 * request for each platform it lets through. request registers the platform in active with a
 * main-thread timeout, hooks the adapter's callbacks and starts the load. A success, failure or
 * timeout then goes to succeeded or failed, and both first pass through settle, so each platform
 * is counted at most once. The finished flag lets only one outcome reach the listener. Shared
 * state is guarded by this object's lock, while listener calls happen outside it. After a win,
 * bindView and release act on the winning platform's adapter.
 */
package com.zalvilor.android.adsdk.ads.loader2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.zalvilor.android.adsdk.ads.loader.ErrorCodeMapper;
import com.zalvilor.android.adsdk.ads.mediator.AdRequestOptions;
import com.zalvilor.android.adsdk.ads.mediator.MediatorAdListener;
import com.zalvilor.android.adsdk.ads.mediator.ad.AdLoader;
import com.zalvilor.android.adsdk.ads.mediator.adapter.AdAdapter;
import com.zalvilor.android.adsdk.ads.mediator.platform.PlatformEntity;
import com.zalvilor.android.adsdk.ads.repo.RepoManager;
import com.zalvilor.android.adsdk.ads.repo.event.AdEventRequest;
import com.zalvilor.android.adsdk.ads.repo.event.AdFailEventRequest;
import com.zalvilor.android.adsdk.ads.repo.event.BaseRepoEvent;
import com.zalvilor.android.adsdk.ads.repo.event.PlatformLoadedEvent;
import com.zalvilor.android.adsdk.ads.repo.event.PolyLoadSuccessEvent;
import com.zalvilor.android.adsdk.ads.repo.event.PolyShowEvent;
import com.zalvilor.android.adsdk.ads.util.AdLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Loader of units with requestMode 2: asks the unit's platforms in priority order, conCount of
 * them at a time (PlatformRequestQueue). The first ad to arrive wins; a platform that fails or
 * does not answer within waitTime gives its place to the next, and when none is left the listener
 * hears the failure.
 */
public class NewAdLoader {
    private final Context context;
    private final String unitId;
    private final PlatformRequestQueue queue;
    /**
     * Timeouts run on the main thread; loadAd clears every pending one with
     * removeCallbacksAndMessages(null).
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Platforms asked and not yet answered, with their timeout tasks. */
    private final Map<PlatformEntity, Runnable> active = new HashMap<>();
    private MediatorAdListener listener;
    private AdRequestOptions options;
    /**
     * Set once a winner is chosen or the final failure is sent; any later answer of the same load
     * is dropped.
     */
    private boolean finished;
    private PlatformEntity winner;
    private Object result;
    /**
     * Sent with every event of one loadAd, so the repo can group them.
     */
    private String sessionId;
    private long startTime;

    public NewAdLoader(Context context, String unitId) {
        this.context = context;
        this.unitId = unitId;
        this.queue = new PlatformRequestQueue(context, unitId) {
            @Override
            public void onPlatformReady(PlatformEntity platform) {
                request(platform);
            }

            @Override
            public void onError(PlatformEntity platform, int error) {
                // With no platform, the error ends the load at once. With one, the platform is put
                // in active without a timeout so that settle in failed accepts it, just as if it
                // had been asked.
                if (platform == null) {
                    finish(error);
                } else {
                    active.put(platform, null);
                    failed(platform, error);
                }
            }
        };
    }

    public void setListener(MediatorAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequestOptions options) {
        synchronized (this) {
            this.options = options;
            finished = false;
            winner = null;
            result = null;
            // Platforms of an earlier load lose their timeouts here and leave active just below,
            // so their late answers fail settle and are ignored.
            handler.removeCallbacksAndMessages(null);
            active.clear();
            sessionId = UUID.randomUUID().toString();
            startTime = System.currentTimeMillis();
        }
        queue.startRequest();
    }

    private void request(final PlatformEntity platform) {
        AdLoader adapter = platform.getAdLoader();
        Runnable timeout = new Runnable() {
            @Override
            public void run() {
                AdLog.info("platform %s timed out", platform.getName());
                // A timeout is reported as failure reason 2.
                failed(platform, 2);
            }
        };
        // The platform is registered before load starts, so an adapter that answers from inside
        // load already finds it in active.
        synchronized (this) {
            active.put(platform, timeout);
        }
        adapter.setListener(new AdAdapter.AdListener() {
            @Override
            public void onAdLoaded() {
                report(new PlatformLoadedEvent(platform.getType(), unitId, platform.getUnitId(), sessionId, 4));
            }

            @Override
            public void onAdSucceeded(Object adData) {
                succeeded(platform, adData);
            }

            @Override
            public void onAdFailed(int reason) {
                failed(platform, reason);
            }
        });
        // A waitTime of 0 or less posts no timeout, and the platform waits for its own answer.
        if (queue.getWaitTime() > 0) {
            handler.postDelayed(timeout, queue.getWaitTime());
        }
        report(new AdEventRequest(platform.getType(), unitId, platform.getUnitId(), sessionId, 4, platform.isValid()));
        // false from load means the load did not start; it counts as failure 0.
        if (!adapter.load(context, params(platform))) {
            failed(platform, 0);
        }
    }

    private Map<String, Object> params(PlatformEntity platform) {
        Map<String, Object> map = new HashMap<>();
        map.put("placementid", platform.getUnitId());
        map.put("appid", platform.getAppKey());
        map.put(NativeAdInfo.hawkUnidKey, platform.getHawkUnitId());
        // Each entry has a fallback for null options: image URL mode false, an empty adapter-name
        // list, no view binder and an ad type of 1.
        map.put(com.zalvilor.android.adsdk.ads.loader2.AdLoader.imgUrlModeKey, options != null && options.isReady());
        map.put("deviceIds", new ArrayList<>(options != null ? options.getAdapterNames() : new ArrayList<String>()));
        map.put("MopubViewBinder", options != null ? options.getViewBinder() : null);
        map.put("hawkAdRequestCount", options != null ? options.getAdType() : 1);
        return map;
    }

    /** Takes the platform out of the active ones; false if it had already answered or timed out. */
    private synchronized boolean settle(PlatformEntity platform) {
        // containsKey is needed because platforms failed by the queue are stored with a null
        // timeout.
        if (!active.containsKey(platform)) return false;
        Runnable timeout = active.remove(platform);
        if (timeout != null) handler.removeCallbacks(timeout);
        return true;
    }

    private void succeeded(PlatformEntity platform, Object ad) {
        boolean won;
        synchronized (this) {
            // settle runs first, so the platform leaves active even when the load is already
            // finished.
            won = settle(platform) && !finished;
            if (won) {
                finished = true;
                winner = platform;
                result = ad;
            }
        }
        if (!won) {
            // An ad that arrives after another platform has won, or after the load has ended, is
            // released at once.
            platform.getAdLoader().release();
            return;
        }
        AdLog.info("native ad loaded from %s", platform.getName());
        report(new PolyLoadSuccessEvent(platform.getType(), unitId, platform.getUnitId(), sessionId,
                System.currentTimeMillis() - startTime, 4, platform.isValid()));
        // The listener is called outside the lock.
        if (listener != null) listener.onAdSucceeded(ad);
    }

    private void failed(PlatformEntity platform, int error) {
        synchronized (this) {
            // Once the load is finished, later failures are neither reported nor passed to the
            // queue.
            if (!settle(platform) || finished) return;
        }
        report(new AdFailEventRequest(platform.getType(), error, unitId, platform.getUnitId(), sessionId, 4, platform.isValid()));
        // The queue gives the failed platform's place to the next one; only when none are left
        // does the listener hear the mapped error.
        queue.onPlatformFailed(platform);
        if (queue.noPlatformsLeft()) {
            finish(ErrorCodeMapper.mapErrorCode(error, platform.getType()));
        }
    }

    private void finish(int error) {
        synchronized (this) {
            // The guard means the listener hears at most one failure, and none after a success.
            if (finished) return;
            finished = true;
        }
        AdLog.info("all platforms of %s failed", unitId);
        if (listener != null) listener.onAdFailed(error);
    }

    private void report(BaseRepoEvent event) {
        RepoManager.getInstance(context, false).reportAdEvent(event);
    }

    /** The loaded ad, or null. */
    public Object getResult() {
        // Stays set until the next loadAd clears it.
        return result;
    }

    public void bindView(View view) {
        PlatformEntity p = winner;
        // The show event is reported only when the winner's adapter accepts the view.
        if (p != null && p.getAdLoader().bindView(view)) {
            report(new PolyShowEvent(p.getType(), unitId, p.getUnitId(), sessionId, 4));
        }
    }

    public void release() {
        PlatformEntity p = winner;
        // Only the winner's adapter is released here, since late successes were released as they
        // arrived.
        if (p != null) p.getAdLoader().release();
    }
}
