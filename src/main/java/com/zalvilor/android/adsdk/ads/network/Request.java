package com.zalvilor.android.adsdk.ads.network;

/**
 * The parsed outcome of a {@link BaseRequest}: a result (with the cache entry to store, if any) or
 * an error, and the listeners that receive it.
 *
 * @param <T> parsed response type
 */
public final class Request<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(NetworkError error);
    }

    public final T result;
    /** Null when the response is not to be cached. */
    public final Cache.Entry cacheEntry;
    public final NetworkError error;

    private Request(T result, Cache.Entry cacheEntry, NetworkError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Request<T> success(T result, Cache.Entry cacheEntry) {
        return new Request<>(result, cacheEntry, null);
    }

    public static <T> Request<T> error(NetworkError error) {
        return new Request<>(null, null, error);
    }

    public boolean isSuccess() {
        return error == null;
    }
}
