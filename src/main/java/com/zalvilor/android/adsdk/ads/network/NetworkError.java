package com.zalvilor.android.adsdk.ads.network;

/** A failed request; networkResponse is set when the server answered. */
public class NetworkError extends Exception {
    public final NetworkResponse networkResponse;

    public NetworkError(NetworkResponse response) {
        this.networkResponse = response;
    }

    public NetworkError(Throwable cause) {
        super(cause);
        this.networkResponse = null;
    }
}
