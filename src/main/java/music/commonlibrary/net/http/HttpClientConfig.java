/*
 * Puts fixed connect, read and write timeouts and a response cache on any OkHttp builder passed
 * in.
 */
package music.commonlibrary.net.http;

import android.content.Context;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Settings the library's HTTP clients share: timeouts and one 10 MB response cache.
 */
public class HttpClientConfig {
    private static Cache cache;

    public static void apply(Context context, OkHttpClient.Builder builder) {
        builder.connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .cache(cache(context));
    }

    /**
     * Synchronized and created lazily, so every builder gets the same Cache object in the app's
     * cache dir, even when apply is called from several threads.
     */
    private static synchronized Cache cache(Context context) {
        if (cache == null) {
            cache = new Cache(new File(context.getApplicationContext().getCacheDir(), "http"), 10L * 1024 * 1024);
        }
        return cache;
    }
}
