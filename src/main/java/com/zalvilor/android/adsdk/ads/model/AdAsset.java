package com.zalvilor.android.adsdk.ads.model;

/**
 * A resource of a native ad, reached by URL.
 */
public abstract class AdAsset {
    private final String url;

    protected AdAsset(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
