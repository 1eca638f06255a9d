package com.zalvilor.android.adsdk.ads.repo;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A config answer of the ad server's shape for units that a test describes, cached through
 * AdConfig.save as refresh caches the server's answer. The SDK's own endpoints (native, view,
 * repo) are those of the local ad server that adsdk.configUrl names.
 */
public final class TestAdConfig {

    private TestAdConfig() {
    }

    /** Caches a config whose "space" holds the given units (unit id to settings). */
    public static void cache(Context context, JSONObject space) throws JSONException {
        String configUrl = System.getProperty("adsdk.configUrl");
        String base = configUrl.substring(0, configUrl.lastIndexOf('/') + 1);
        JSONObject data = new JSONObject()
                .put("adSwitch", 1).put("reportInterval", 300).put("configFreqTime", 7200)
                .put("appId", "music-free-online").put("cssnId", "cssn-test").put("repoUrl", base + "repo")
                .put("adApi", new JSONObject().put("viewUrl", base + "view").put("nativeUrl", base + "native"))
                .put("space", space);
        if (!AdConfig.save(context, new JSONObject().put("code", 1).put("data", data).toString())) {
            throw new IllegalStateException("config not cached");
        }
    }

    /** A unit's settings: one platform asked at a time, each given waitTime seconds; the SDK reads the list under "". */
    public static JSONObject unit(int requestMode, int waitTime, JSONObject... platforms) throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject p : platforms) {
            list.put(p);
        }
        return new JSONObject().put("waitTime", waitTime).put("requestMode", requestMode).put("conCount", 1)
                .put("isReport", 1).put("frequency", 0).put("", list);
    }

    /** One platform of a unit: network id, weight, the network's unit id, and fuseType (2: the ad server's own ads). */
    public static JSONObject platform(int id, int weight, String spaceKey, int fuseType) throws JSONException {
        return new JSONObject().put("id", id).put("weight", weight).put("appKey", "music-free-online")
                .put("spaceKey", spaceKey).put("fuseType", fuseType);
    }
}
