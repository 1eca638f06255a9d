/*
 * Builds one instance on the first getInstance call and keeps it, with one RequestQueue made from
 * the application context. Ad requests go out as GETs whose query string withQuery builds from the
 * params map. Tracker calls go out as GETs with headers. Event reports are POSTed as a JSON body.
 * Every path hands its request to the shared queue and reports back through the given Request
 * listeners, except a report with no usable repo URL, which fails without reaching the queue.
 */
package com.zalvilor.android.adsdk.ads.api;

import android.content.Context;
import android.webkit.URLUtil;

import com.zalvilor.android.adsdk.ads.network.BaseRequest;
import com.zalvilor.android.adsdk.ads.network.NetworkError;
import com.zalvilor.android.adsdk.ads.network.Request;
import com.zalvilor.android.adsdk.ads.network.RequestQueue;
import com.zalvilor.android.adsdk.ads.network.http.RequestQueueFactory;
import com.zalvilor.android.adsdk.ads.network.http.StringRequest;
import com.zalvilor.android.adsdk.ads.repo.event.RepoEvent;
import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.util.PrefsUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends the SDK's HTTP requests through one request queue: ad requests to the ad server, event
 * reports to the configured repo URL and tracker calls to third-party URLs.
 */
public class AdRequestSender {
    private static AdRequestSender instance;

    private final Context context;
    private final RequestQueue queue;

    private AdRequestSender(Context context) {
        // The application context is kept so that the long-lived singleton does not hold on to an
        // Activity; the given context is used only when that returns null.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.queue = RequestQueueFactory.newRequestQueue(this.context);
    }

    /**
     * Synchronized so two first callers cannot build two queues; the context passed on any later
     * call is ignored.
     */
    public static synchronized AdRequestSender getInstance(Context context) {
        if (instance == null) {
            instance = new AdRequestSender(context);
        }
        return instance;
    }

    /** GETs url with params appended as a query string. */
    public void requestAd(Context context, String tag, String url, Map<String, String> params,
                          Request.Listener<String> listener, Request.ErrorListener errorListener) {
        // The query string is added here, once, before the request is queued.
        StringRequest request = new StringRequest(BaseRequest.Method.GET, withQuery(url, params), listener, errorListener);
        request.setTag(tag);
        AdLog.debug("ad request %s", request);
        queue.add(request);
    }

    /** POSTs the event's JSON to the repo URL of the cached config; fails at once without one. */
    public void reportEvent(RepoEvent event, Request.Listener<String> listener, Request.ErrorListener errorListener) {
        // A missing or malformed repoUrl fails URLUtil.isValidUrl; the error listener then hears a
        // NetworkError at once, on the caller's thread, and nothing is queued.
        String repoUrl = PrefsUtil.getString(context, "repoUrl", "");
        if (!URLUtil.isValidUrl(repoUrl)) {
            if (errorListener != null) {
                errorListener.onErrorResponse(new NetworkError(new IllegalStateException("no repo url configured")));
            }
            return;
        }
        // The JSON is turned into UTF-8 bytes once, up front, so every getBody call returns the
        // same body, and the content type below names the same charset.
        final byte[] body = event.buildEventJson(context).toString().getBytes(StandardCharsets.UTF_8);
        queue.add(new StringRequest(BaseRequest.Method.POST, repoUrl, listener, errorListener) {
            @Override
            public byte[] getBody() {
                return body;
            }

            @Override
            public String getBodyContentType() {
                return "application/json; charset=UTF-8";
            }
        });
    }

    /** GETs url with the given headers (null values are left out). */
    public void request(String tag, String url, Map<String, String> headers,
                        Request.Listener<String> listener, Request.ErrorListener errorListener) {
        // The headers are copied now, without null values, so later changes to the caller's map do
        // not reach the request.
        final Map<String, String> sent = new HashMap<>();
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                if (h.getValue() != null) sent.put(h.getKey(), h.getValue());
            }
        }
        StringRequest request = new StringRequest(BaseRequest.Method.GET, url, listener, errorListener) {
            @Override
            public Map<String, String> getHeaders() {
                return sent;
            }
        };
        request.setTag(tag);
        queue.add(request);
    }

    static String withQuery(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) return url;
        StringBuilder sb = new StringBuilder(url);
        char last = url.charAt(url.length() - 1);
        if (last != '?' && last != '&') sb.append(url.indexOf('?') >= 0 ? '&' : '?');
        boolean first = true;
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (!first) sb.append('&');
            first = false;
            sb.append(encode(p.getKey())).append('=').append(encode(p.getValue() == null ? "" : p.getValue()));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // The Java platform always supports UTF-8, so this branch is not expected to run.
            throw new AssertionError(e);
        }
    }
}
