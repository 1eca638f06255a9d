/*
 * A request that decodes the response body into a String and hands it to a listener. Cancelling
 * drops the listener, so a delivery that arrives after cancel does nothing.
 */
package com.zalvilor.android.adsdk.ads.network.http;

import com.zalvilor.android.adsdk.ads.network.BaseRequest;
import com.zalvilor.android.adsdk.ads.network.NetworkResponse;
import com.zalvilor.android.adsdk.ads.network.Request;

import java.io.UnsupportedEncodingException;

public class StringRequest extends BaseRequest<String> {
    private Request.Listener<String> listener;

    public StringRequest(int method, String url, Request.Listener<String> listener,
            Request.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    protected void cancel() {
        super.cancel();
        // The listener is cleared after the base cancel, so a response that is already in flight
        // reaches deliverResponse and is dropped by its null check.
        listener = null;
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null)
            listener.onResponse(response);
    }

    // 按响应头中的字符集解码, 不支持时使用默认字符集
    @Override
    protected Request<String> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data,
                    Result.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }
        // The cache entry comes from the response headers through Result.parseCacheHeaders and is
        // returned together with the decoded string.
        return Request.success(parsed, Result.parseCacheHeaders(response));
    }
}
