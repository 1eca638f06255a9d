/*
 * Turns the server's native ad answer text into an AdResponse through the shared instance's parse.
 * parse reads the data object's scalar fields directly and hands its arrays to images, for icon
 * and image assets, and to urls, for the tracker lists.
 */
package com.zalvilor.android.adsdk.ads.repo;

import com.zalvilor.android.adsdk.ads.model.AdAsset;
import com.zalvilor.android.adsdk.ads.model.AdImageData;
import com.zalvilor.android.adsdk.ads.model.AdResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the ad server's native ad answer:
 * <pre>
 * {"code":1,"data":{"adId","ssnId","spaceId","bidPrice","title","desc","cta",
 *   "icons":[{"url"}],"images":[{"url"}],"clickUrl",
 *   "clickTrackers":[url],"impTrackers":[url],"loadTrackers":[url]}}
 * </pre>
 * A code other than 1 (no fill) or a missing data object gives null.
 */
public class AdResponseParser {
    private static final AdResponseParser instance = new AdResponseParser();

    public static AdResponseParser getInstance() {
        return instance;
    }

    public AdResponse parse(String response) throws JSONException {
        JSONObject root = new JSONObject(response);
        JSONObject d = root.optJSONObject("data");
        // A missing code reads as 0 under optInt, so an answer without one is treated like no fill
        // and gives null; only text that is not a JSON object throws.
        if (root.optInt("code") != 1 || d == null) {
            return null;
        }
        // Missing text fields become empty strings and a missing bidPrice becomes 0, so a partial
        // answer still builds an AdResponse.
        return new AdResponse(d.optString("adId"), d.optString("ssnId"), d.optString("spaceId"),
                d.optDouble("bidPrice", 0), d.optString("title"), d.optString("desc"), d.optString("cta"),
                images(d.optJSONArray("icons")), images(d.optJSONArray("images")), d.optString("clickUrl"),
                urls(d.optJSONArray("clickTrackers")), urls(d.optJSONArray("impTrackers")),
                urls(d.optJSONArray("loadTrackers")));
    }

    private static List<AdAsset> images(JSONArray array) {
        List<AdAsset> list = new ArrayList<>();
        // The null check sits in the loop condition, so a missing array gives an empty list.
        // Entries that are not objects or lack a url are skipped, e.g. [{"url":"a"},{}] gives one
        // asset.
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null && o.has("url")) list.add(new AdImageData(o.optString("url")));
        }
        return list;
    }

    private static List<String> urls(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }
}
