package com.zalvilor.android.adsdk.ads.model;

/**
 * An image of a native ad (icon or main image).
 */
public class AdImageData extends AdAsset {
    public AdImageData(String url) {
        super(url);
    }
}
