/*
 * Serves requests on a fixed pool of worker threads and hands each outcome back on the main
 * thread. process asks the cache first for cacheable requests and falls back to the network,
 * storing fresh cacheable results. Parse failures and network errors both become a NetworkError.
 */
package com.zalvilor.android.adsdk.ads.network;

import android.os.Handler;
import android.os.Looper;

import com.zalvilor.android.adsdk.ads.util.AdLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on a few worker threads: a fresh cache entry answers a GET, otherwise the network
 * does; results and errors are delivered on the main thread.
 */
public class RequestQueue {
    private static final int THREADS = 3;

    private final Cache cache;
    private final Network network;
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    public RequestQueue(Cache cache, Network network) {
        this.cache = cache;
        this.network = network;
    }

    /**
     * A second call returns without making another pool; the first task queued on a new pool is
     * cache.initialize.
     */
    public synchronized void start() {
        if (executor != null) return;
        executor = Executors.newFixedThreadPool(THREADS);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                cache.initialize();
            }
        });
    }

    public synchronized <T> BaseRequest<T> add(final BaseRequest<T> request) {
        // Starts the pool lazily, so add works without an explicit start.
        if (executor == null) start();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                process(request);
            }
        });
        return request;
    }

    private <T> void process(final BaseRequest<T> request) {
        // Checked before any work, and again on the main thread before delivery, so a request
        // canceled at either point delivers nothing.
        if (request.isCanceled()) return;
        Request<T> result;
        String key = request.getUrl();
        Cache.Entry cached = request.shouldCache() ? cache.get(key) : null;
        if (cached != null && !cached.isExpired()) {
            AdLog.verbose("cache hit %s", request);
            try {
                // A cache hit is parsed as if the server had answered 200 with the stored body and
                // headers.
                result = request.parseNetworkResponse(new NetworkResponse(200, cached.data, cached.responseHeaders));
            } catch (RuntimeException e) {
                result = Request.error(new NetworkError(e));
            }
        } else {
            try {
                NetworkResponse response = network.performRequest(request);
                result = request.parseNetworkResponse(response);
                // Only a successful, cacheable parse with a non-null entry is written; an error or
                // a null entry leaves the cache as it was.
                if (result.isSuccess() && request.shouldCache() && result.cacheEntry != null) {
                    cache.put(key, result.cacheEntry);
                }
            } catch (NetworkError e) {
                result = Request.error(e);
            } catch (RuntimeException e) {
                result = Request.error(new NetworkError(e));
            }
        }
        // Copied to a final local so the posted Runnable can capture it.
        final Request<T> outcome = result;
        delivery.post(new Runnable() {
            @Override
            public void run() {
                if (request.isCanceled()) return;
                if (outcome.isSuccess()) {
                    request.deliverResponse(outcome.result);
                } else {
                    request.deliverError(outcome.error);
                }
            }
        });
    }
}
