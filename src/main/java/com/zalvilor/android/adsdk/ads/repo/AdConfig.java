package com.zalvilor.android.adsdk.ads.repo;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.webkit.URLUtil;

import com.zalvilor.android.adsdk.ads.api.AdRequestSender;
import com.zalvilor.android.adsdk.ads.network.NetworkError;
import com.zalvilor.android.adsdk.ads.network.Request;
import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.util.PrefsUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The ad server's config, fetched from the config URL and cached in the SDK's preferences:
 * adSwitch, cssnId, repoUrl, adApi (viewUrl, nativeUrl), reportInterval, configFreqTime and the
 * "space" object (unit id to the unit's settings and platforms), which configJson holds in memory.
 * <p>
 * The config URL is the system property {@code adsdk.configUrl}; without it, the first of the
 * getconfUrls that the last config named.
 */
public class AdConfig {
    /** The "space" JSON of the cached config, or empty before any config. */
    public static volatile String configJson = "";

    /**
     * Loads the cached config and fetches a new one once the cached one is configFreqTime old;
     * then runs onReady (on the calling thread for a fresh cached config, else once the new one is
     * cached).
     */
    public static void refresh(Context context, final Runnable onReady) {
        final Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (TextUtils.isEmpty(configJson)) {
            configJson = PrefsUtil.getString(app, "space", "");
        }
        long age = System.currentTimeMillis() - PrefsUtil.getLong(app, "config_time", 0);
        if (PrefsUtil.getBoolean(app, "is_init_config", false)
                && age < PrefsUtil.getInt(app, "configFreqTime", 7200) * 1000L) {
            onReady.run();
            return;
        }
        String url = System.getProperty("adsdk.configUrl", PrefsUtil.getString(app, "confUrl", ""));
        if (!URLUtil.isValidUrl(url)) {
            AdLog.warn("no ad config url");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("pkg", app.getPackageName());
        params.put("appId", PrefsUtil.getString(app, "app_id", "NIL"));
        AdRequestSender.getInstance(app).requestAd(app, "config", url, params, new Request.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (save(app, response)) {
                    onReady.run();
                }
            }
        }, new Request.ErrorListener() {
            @Override
            public void onErrorResponse(NetworkError error) {
                AdLog.warn("ad config request failed: %s", error);
            }
        });
    }

    /** Caches a config answer {"code":1,"data":{...}}; false if it is not one. */
    static boolean save(Context context, String response) {
        try {
            JSONObject root = new JSONObject(response);
            JSONObject data = root.optJSONObject("data");
            if (root.optInt("code") != 1 || data == null) {
                AdLog.warn("bad ad config: %s", response);
                return false;
            }
            SharedPreferences.Editor e = PrefsUtil.edit(context)
                    .putInt("adSwitch", data.optInt("adSwitch"))
                    .putString("cssnId", data.optString("cssnId"))
                    .putString("repoUrl", data.optString("repoUrl"))
                    .putString("adApi", data.optString("adApi"))
                    .putString("space", data.optString("space"))
                    .putInt("reportInterval", data.optInt("reportInterval", 300))
                    .putInt("configFreqTime", data.optInt("configFreqTime", 7200))
                    .putLong("config_time", System.currentTimeMillis())
                    .putBoolean("is_init_config", true);
            JSONArray urls = data.optJSONArray("getconfUrls");
            if (urls != null && urls.length() > 0) e.putString("confUrl", urls.optString(0));
            if (data.has("appId")) e.putString("app_id", data.optString("appId"));
            if (data.has("keyWord")) e.putString("keyWord", data.optString("keyWord"));
            e.apply();
            configJson = data.optString("space");
            return true;
        } catch (Exception ex) {
            AdLog.logException(ex);
            return false;
        }
    }
}
