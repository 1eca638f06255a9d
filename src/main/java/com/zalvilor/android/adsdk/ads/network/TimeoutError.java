package com.zalvilor.android.adsdk.ads.network;

/** The connection or the read timed out. */
public class TimeoutError extends NetworkError {
    public TimeoutError(Throwable cause) {
        super(cause);
    }
}
