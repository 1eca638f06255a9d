/*
 * Holds one parsed native ad: ids, bid price, texts, two image lists, the click URL and three
 * lists of tracker URLs. Every field is final and set only by the constructor, so an instance
 * never changes which objects it refers to. The lists are stored as passed, not copied, so changes
 * made to them elsewhere show through the getters.
 */
package com.zalvilor.android.adsdk.ads.model;

import java.util.List;

/**
 * One native ad as the ad server answers it (see AdResponseParser for the JSON).
 */
public class AdResponse {
    private final String adId;
    private final String ssnId;
    private final String spaceId;
    private final double bidPrice;
    private final String title;
    private final String description;
    private final String callToAction;
    private final List<AdAsset> thirdPartySpIds;
    private final List<AdAsset> platformIds;
    private final String clickUrl;
    private final List<String> clickTrackers;
    private final List<String> impressionTrackers;
    private final List<String> loadTrackers;

    public AdResponse(String adId, String ssnId, String spaceId, double bidPrice, String title,
                      String description, String callToAction, List<AdAsset> iconImages,
                      List<AdAsset> images, String clickUrl, List<String> clickTrackers,
                      List<String> impressionTrackers, List<String> loadTrackers) {
        this.adId = adId;
        this.ssnId = ssnId;
        this.spaceId = spaceId;
        this.bidPrice = bidPrice;
        this.title = title;
        this.description = description;
        this.callToAction = callToAction;
        // The iconImages argument lands in thirdPartySpIds and images in platformIds; both are
        // List<AdAsset>, so callers must keep this order, as a swapped pair still compiles.
        this.thirdPartySpIds = iconImages;
        this.platformIds = images;
        this.clickUrl = clickUrl;
        this.clickTrackers = clickTrackers;
        this.impressionTrackers = impressionTrackers;
        this.loadTrackers = loadTrackers;
    }

    public String getAdId() {
        return adId;
    }

    public String getSsnId() {
        return ssnId;
    }

    public String getSpaceId() {
        return spaceId;
    }

    /**
     * A plain double, with no range checked here.
     */
    public double getBidPrice() {
        return bidPrice;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getCallToAction() {
        return callToAction;
    }

    /** The ad's icon images. */
    public List<AdAsset> getThirdPartySpIds() {
        return thirdPartySpIds;
    }

    /** The ad's main images. */
    public List<AdAsset> getPlatformIds() {
        return platformIds;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    /**
     * Click, impression and load trackers are separate lists of URLs, each returned as stored.
     */
    public List<String> getClickTrackers() {
        return clickTrackers;
    }

    public List<String> getImpressionTrackers() {
        return impressionTrackers;
    }

    public List<String> getLoadTrackers() {
        return loadTrackers;
    }
}
