package com.zalvilor.android.adsdk.ads.network;

/** The server answered with an error status. */
public class ServerError extends NetworkError {
    public ServerError(NetworkResponse response) {
        super(response);
    }
}
