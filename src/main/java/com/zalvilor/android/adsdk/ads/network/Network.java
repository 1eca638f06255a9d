package com.zalvilor.android.adsdk.ads.network;

/** Performs one request over the wire. */
public interface Network {
    NetworkResponse performRequest(BaseRequest<?> request) throws NetworkError;
}
