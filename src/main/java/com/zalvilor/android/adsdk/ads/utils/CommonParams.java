/*
 * Builds a fresh JSONObject of app and device fields on each call, reading appId and cssnId from
 * the cached config through PrefsUtil. BaseRepoEvent and RequestQueue's Batch add their data array
 * to it.
 */
package com.zalvilor.android.adsdk.ads.utils;

import android.content.Context;
import android.os.Build;

import com.zalvilor.android.adsdk.ads.util.AdLog;
import com.zalvilor.android.adsdk.ads.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

/**
 * The app and device fields every event report carries; events add their "data" to it.
 */
public final class CommonParams {
    private CommonParams() {
    }

    public static JSONObject toJson(Context context) {
        JSONObject o = new JSONObject();
        try {
            // Until a config names an app id, the text NIL is sent.
            o.put("appId", PrefsUtil.getString(context, "app_id", "NIL"));
            o.put("pkg", context.getPackageName());
            String version = "";
            // A failed package lookup is logged and leaves appVer as an empty string instead of
            // losing the other fields.
            try {
                version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
                AdLog.logException(e);
            }
            o.put("appVer", version);
            o.put("os", "android");
            o.put("osVer", Build.VERSION.RELEASE);
            o.put("model", Build.MODEL);
            o.put("lang", Locale.getDefault().getLanguage());
            o.put("country", Locale.getDefault().getCountry());
            o.put("cssnId", PrefsUtil.getString(context, "cssnId", ""));
            // Stamped when the object is built, so a batched report carries the time it was
            // assembled, not the time of each event.
            o.put("ts", System.currentTimeMillis());
        } catch (JSONException e) {
            AdLog.logException(e);
        }
        return o;
    }
}
