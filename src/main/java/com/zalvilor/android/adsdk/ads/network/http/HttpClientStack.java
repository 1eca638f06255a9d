package com.zalvilor.android.adsdk.ads.network.http;

import com.zalvilor.android.adsdk.ads.network.BaseRequest;

import java.util.HashMap;
import java.util.Map;

/** {@link HurlStack} that sends a fixed User-Agent unless the request sets its own. */
public class HttpClientStack extends HurlStack {
    private final String userAgent;

    public HttpClientStack(String userAgent) {
        this.userAgent = userAgent;
    }

    @Override
    protected Map<String, String> headers(BaseRequest<?> request) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", userAgent);
        headers.putAll(request.getHeaders());
        return headers;
    }
}
