package com.zalvilor.android.adsdk.ads.network.http;

import android.content.Context;
import android.os.Build;

import com.zalvilor.android.adsdk.ads.network.RequestQueue;

import java.io.File;

public class RequestQueueFactory {
    /**
     * Creates a default instance of the worker pool and calls
     * {@link com.zalvilor.android.adsdk.ads.network.RequestQueue#start()} on it.
     *
     * @param context A {@link Context} to use for creating the cache dir.
     * @param stack   An {@link HttpStack} to use for the network, or null for default.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context,
                                               HttpStack stack, int diskCache) {
        // Responses are cached in a "volley" folder under the app's cache directory.
        File cacheDir = new File(context.getCacheDir(),
                "volley");

        String userAgent = "volley/0";

        // HurlStack is used on API 9 and above. Older releases get HttpClientStack, which is the
        // only place the user agent string is used.
        if (stack == null) {
            if (Build.VERSION.SDK_INT >= 9) {
                stack = new HurlStack();
            } else {
                stack = new HttpClientStack(
                        userAgent);
            }
        }

        BasicNetwork network = new BasicNetwork(stack);

        RequestQueue queue;
        // A value of -1 or below selects DiskBasedCache's default size. A value of 0 and up is
        // passed as its second constructor argument.
        if (diskCache <= -1) {
            queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        } else {
            queue = new RequestQueue(new DiskBasedCache(cacheDir, diskCache),
                    network);
        }
        queue.start();

        return queue;
    }

    /**
     * Creates a default instance of the worker pool and calls
     * {@link com.zalvilor.android.adsdk.ads.network.RequestQueue#start()} on it.
     *
     * @param context A {@link Context} to use for creating the cache dir.
     * @param stack   An {@link HttpStack} to use for the network, or null for default.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context,
                                               HttpStack stack) {
        // -1 selects the default disk cache size.
        return newRequestQueue(context, stack, -1);
    }

    /**
     * Creates a default instance of the worker pool and calls
     * {@link com.zalvilor.android.adsdk.ads.network.RequestQueue#start()} on it.
     *
     * @param context A {@link Context} to use for creating the cache dir.
     * @return A started {@link RequestQueue} instance.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return newRequestQueue(context, null);
    }
}
