package com.zalvilor.android.adsdk.ads.network;

/** The server could not be reached. */
public class ConnectionError extends NetworkError {
    public ConnectionError(Throwable cause) {
        super(cause);
    }
}
