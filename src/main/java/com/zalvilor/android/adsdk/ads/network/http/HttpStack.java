package com.zalvilor.android.adsdk.ads.network.http;

import com.zalvilor.android.adsdk.ads.network.BaseRequest;
import com.zalvilor.android.adsdk.ads.network.NetworkResponse;

import java.io.IOException;

/** Sends one request and returns the server's answer, whatever its status. */
public interface HttpStack {
    NetworkResponse performRequest(BaseRequest<?> request) throws IOException;
}
