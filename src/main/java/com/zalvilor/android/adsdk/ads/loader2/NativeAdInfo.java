/*
 * Holds the fields of one loaded native ad, which the loader copies in from a parsed server
 * response through the setters and then hands to the listener as NativeAdData. Callers read the
 * text fields and the two asset lists through the getters. The static loadImage helper displays an
 * asset's image in a view through the shared ImageLoader, and does nothing but log when any
 * argument is null.
 */
package com.zalvilor.android.adsdk.ads.loader2;

import android.content.Context;
import android.widget.ImageView;

import com.zalvilor.android.adsdk.ads.model.AdAsset;
import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.utils.ImageLoader;

import java.util.List;

public class NativeAdInfo implements NativeAdData {
    private String adId;
    private String ssnId;
    private String spaceId;
    private double bidPrice;
    private String title;
    private String description;
    private String callToAction;

    public static String hawkUnidKey = "hawk_unid";

    /**
     * The setters store the given list reference as-is, so this object and the response it was
     * copied from share the same list.
     */
    private List<AdAsset> thirdPartySpIds;

    private List<AdAsset> platformIds;


    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public String getSsnId() {
        return ssnId;
    }

    public void setSsnId(String ssnId) {
        this.ssnId = ssnId;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public void setBidPrice(double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }


    public List<AdAsset> getThirdPartySpIds() {
        return thirdPartySpIds;
    }

    public void setThirdPartySpIds(List<AdAsset> thirdPartySpIds) {
        this.thirdPartySpIds = thirdPartySpIds;
    }

    public List<AdAsset> getPlatformIds() {
        return platformIds;
    }

    public void setPlatformIds(List<AdAsset> platformIds) {
        this.platformIds = platformIds;
    }

    public static void loadImage(Context context, AdAsset asset, ImageView imageView) {
        if (context == null || asset == null || imageView == null) {
            AdLog.info("The param can not be null");
            return;
        }

        // The ImageLoader instance is obtained for the given context, and the asset's URL is
        // passed on unchecked, so a null or empty URL reaches the loader unchanged.
        ImageLoader.getInstance(context).displayImage(imageView, asset.getUrl());
    }
}
