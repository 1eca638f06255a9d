package com.zalvilor.android.adsdk.ads.network;

import java.util.Collections;
import java.util.Map;

/**
 * One HTTP request on the {@link RequestQueue}: subclasses parse the body and deliver the result
 * (on the main thread). Only GET requests are served from the cache.
 *
 * @param <T> parsed response type
 */
public abstract class BaseRequest<T> {

    public interface Method {
        int GET = 0;
        int POST = 1;
    }

    private final int method;
    private final String url;
    private final Request.ErrorListener errorListener;
    private volatile boolean canceled;
    private Object tag;

    public BaseRequest(int method, String url, Request.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** A canceled request delivers nothing. */
    protected void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Extra headers sent with the request. */
    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    /** Body of a POST, or null. */
    public byte[] getBody() {
        return null;
    }

    public String getBodyContentType() {
        return "application/x-www-form-urlencoded; charset=UTF-8";
    }

    public int getTimeoutMs() {
        return 10000;
    }

    public boolean shouldCache() {
        return method == Method.GET;
    }

    protected abstract Request<T> parseNetworkResponse(NetworkResponse response);

    protected abstract void deliverResponse(T response);

    protected void deliverError(NetworkError error) {
        if (errorListener != null) {
            errorListener.onErrorResponse(error);
        }
    }

    @Override
    public String toString() {
        return (method == Method.GET ? "GET " : "POST ") + url + (tag == null ? "" : " [" + tag + "]");
    }
}
