/*
 * Process-wide singleton that sends SDK ad events to a repo endpoint and sends requests to
 * third-party tracking URLs. reportAdEvent first hands each event to the AdLogger listener, then
 * drops events that are not reportable. It queues non-show events in RequestQueue and sends show
 * events at once through AdRequestSender, queueing them if the send fails. The repo URL is read
 * from prefs at construction, and a browser user agent is captured only if the first getInstance
 * call asks for it.
 */
package com.zalvilor.android.adsdk.ads.repo;

import android.content.Context;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zalvilor.android.adsdk.AdSdkConfig;
import com.zalvilor.android.adsdk.ads.AdLogger;
import com.zalvilor.android.adsdk.ads.api.AdRequestSender;
import com.zalvilor.android.adsdk.ads.api.event.AdEvent;
import com.zalvilor.android.adsdk.ads.repo.event.RepoEvent;
import com.zalvilor.android.adsdk.ads.repo.event.RequestQueue;
import com.zalvilor.android.adsdk.ads.network.NetworkError;
import com.zalvilor.android.adsdk.ads.network.Request;
import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.util.PrefsUtil;

import java.util.HashMap;
import java.util.Map;

public class RepoManager {
    private static RepoManager instance;
    /**
     * Null unless the instance was created with getUserAgent true; it is sent as the User-Agent
     * header in requestThirdServer.
     */
    private String userAgent;
    private String repoUrl;
    private Context context;

    private RepoManager(Context context,
                        boolean getUserAgent) {
        if (getUserAgent) {
            WebView webview = new WebView(context);
            WebSettings webSettings = webview.getSettings();
            userAgent = webSettings.getUserAgentString();
        }
        this.context = context;
        // Read once when the singleton is built, so later changes to the repoUrl pref are not seen
        // by this instance.
        repoUrl = PrefsUtil.getString(context, "repoUrl", "http://ads.example/poly/repo");

    }

    /**
     * Asks for the user agent, which only has an effect if this is the first call.
     */
    public static RepoManager getInstance(Context context) {
        return RepoManager.getInstance(context, true);
    }

    /**
     * Only the first call builds the instance, using that call's context and flag; later calls
     * return it and ignore both arguments.
     */
    public static synchronized RepoManager getInstance(Context context,
                                                       boolean getUserAgent) {
        if (instance == null) {
            synchronized (RepoManager.class) {
                if (instance == null) {
                    instance = new RepoManager(context, getUserAgent);
                }
            }
        }
        return instance;
    }

    /**
     * The AdLogger listener sees every event, even one dropped later or reported while context is
     * null. The event is cast to AdEvent, so it must be one.
     */
    public void reportAdEvent(final RepoEvent event) {
        if (AdLogger.getListener() != null) {
            AdLogger.getListener().onAdEvent((AdEvent) event);
        }
        if (context != null) {
            // An event that is not reportable stops here, after the logger has already been told.
            if (!event.isReportable()) {
                return;
            }

            // events that are not sent right away are queued for later
            if (!event.isShowEvent()) {
                // Non-show events are only queued here; RequestQueue decides when they are sent.
                RequestQueue.getInstance(context).add(event);
                return ;
            }

            try {
                int type = ((AdEvent) event).getAdType();
                if (type == 3 || type == 4) {
                    Runnable r = new Runnable() {
                        @Override
                        public void run() {
                        }
                    };
                    r.run();
                }
            } catch (Throwable t) {
                AdLog.logException(t);
            }

            // Show events are sent only when repoUrl is non-empty; with an empty one they are
            // neither sent nor queued.
            if (repoUrl != null && !"".equals(repoUrl)) {
                Request.Listener<String> listener = new Request.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (AdSdkConfig.isDebug) {
                            AdLog.debug(true,"repoAdEvent   onResponse:" + response);
                        }
                    }
                };

                Request.ErrorListener errorListener = new Request.ErrorListener() {
                    @Override
                    public void onErrorResponse(NetworkError error) {
                        // A failed send puts the event into RequestQueue so it is kept. The
                        // response body or error class is logged only when debug is on.
                        RequestQueue.getInstance(context).add(event);
                        if (error != null) {
                            if (error.networkResponse != null && error.networkResponse.data != null) {
                                if (AdSdkConfig.isDebug) {
                                    AdLog.warn(true,"repoAdEvent--- repo response error : %1$s", new String(error.networkResponse.data));
                                }
                            } else {
                                if (AdSdkConfig.isDebug) {
                                    AdLog.warn(true,"repoAdEvent--- repo response error : %1$s", error.getClass().getName());
                                }
                            }
                        }
                    }
                };

                AdRequestSender.getInstance(context).reportEvent(event, listener, errorListener);
            }
        } else {
            if (AdSdkConfig.isDebug) {
                AdLog.warn(true,"repoAdEvent--- context==null");
            }
        }
    }

    /**
     * Sends a request to a third-party URL with the stored user agent; an invalid URL or a null
     * context is ignored.
     */
    public void requestThirdServer(String url) {
        if ( context != null && URLUtil.isValidUrl(url)) {
            // Only one macro is handled per URL. Each occurrence of ${now_0} is replaced with the
            // current epoch milliseconds, and ${now_-8} gets the same value only when ${now_0} is
            // absent.
            if (url.contains("${now_0}")) {
                url = url.replace("${now_0}", String.valueOf(System.currentTimeMillis()));
            } else if (url.contains("${now_-8}")) {
                url = url.replace("${now_-8}", String.valueOf(System.currentTimeMillis()));
            }

            Request.Listener<String> listener = new Request.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    AdLog.info("repo third Ad server success");
                    if (response != null && !"".equals(response)) {
                        AdLog.debug("repo response : %1$s", response);
                    }
                }
            };

            Request.ErrorListener errorListener = new Request.ErrorListener() {
                @Override
                public void onErrorResponse(NetworkError error) {
                    if (error != null && error.networkResponse != null && error.networkResponse.data != null) {
                        AdLog.warn("repo response error : %1$s", new String(error.networkResponse.data));
                    } else {
                        AdLog.warn("repo response error : %1$s", error.getClass().getName());
                    }
                }
            };
            // The header carries whatever userAgent holds, including null when the instance was
            // built without it.
            Map<String, String> heads = new HashMap<>();
            heads.put("User-Agent", userAgent);
            AdRequestSender.getInstance(context).request("repoThirdServer", url, heads, listener, errorListener);
        }
    }

}
