/*
 * Shows the SDK's HTML interstitial and turns its lifecycle into ad events. loadDataWithBaseURL
 * resets the shown flag. The first resumeAd after that logs the time since starttime, reports a
 * PolyShowEvent through RepoManager and calls onAdShown. Every link the page tries to open goes to
 * onAdClick instead. The setters must run before resumeAd, since that is when the report reads
 * them.
 */
package com.zalvilor.android.adsdk.ads.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvilor.android.adsdk.ads.AdListener;
import com.zalvilor.android.adsdk.ads.repo.RepoManager;
import com.zalvilor.android.adsdk.ads.repo.event.PolyShowEvent;
import com.zalvilor.android.adsdk.ads.util.AdLog;

/**
 * Shows the SDK's own HTML interstitial. The first resume after a load counts as the ad's show; a
 * link the user follows counts as a click and opens in the browser.
 */
public class AdWebView extends WebView {
    private AdListener listener;
    private String unitId;
    private String sessionId;
    private String cSessionId;
    private long starttime;
    /**
     * Set by the first resumeAd and cleared by each new load, so pausing and resuming the same
     * content reports one show.
     */
    private boolean shown;

    public AdWebView(Context context) {
        super(context);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                onAdClick(url);
                // Returning true keeps the WebView on the ad page; the link is opened outside it
                // instead.
                return true;
            }
        });
    }

    public void setHkAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setcSessionId(String cSessionId) {
        this.cSessionId = cSessionId;
    }

    /** When the request for the shown content started. */
    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        shown = false;
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    public void pauseAd() {
        onPause();
    }

    public void resumeAd() {
        onResume();
        if (!shown) {
            shown = true;
            AdLog.info("ad %s shown %d ms after its request (ssn %s, cssn %s)", unitId,
                    System.currentTimeMillis() - starttime, sessionId, cSessionId);
            RepoManager.getInstance(getContext(), false).reportAdEvent(new PolyShowEvent(2, unitId, null, sessionId, 4));
            if (listener != null) listener.onAdShown();
        }
    }

    private void onAdClick(String url) {
        if (listener != null) listener.onAdClicked();
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Needed because getContext may not be an activity, and starting an activity from
            // another context without this flag throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
        } catch (Exception e) {
            // A missing browser or a bad URL is only logged; the click has already gone to the
            // listener.
            AdLog.logException(e);
        }
    }
}
