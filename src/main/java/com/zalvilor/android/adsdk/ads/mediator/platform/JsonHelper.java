/*
 * Parses JSON text and reads fields without throwing. Each helper catches JSONException and
 * NullPointerException, logs it through AdLog and returns a fallback: null from parsing and from
 * reading array elements, an empty string or 0 from reading fields.
 */
package com.zalvilor.android.adsdk.ads.mediator.platform;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.zalvilor.android.adsdk.ads.util.AdLog;

public class JsonHelper {

    public static JSONObject parseObject(String responseData) {
        try {
            return new JSONObject(responseData);
        } catch (JSONException e) {
            AdLog.logException(e);
        } catch (NullPointerException e) {
            AdLog.logException(e);
        }
        return null;
    }

    public static JSONArray parseArray(String responseData) {
        try {
            return new JSONArray(responseData);
        } catch (JSONException e) {
            AdLog.logException(e);
        } catch (NullPointerException e) {
            AdLog.logException(e);
        }
        return null;
    }


    /**
     * A missing key, a null object and a failed read all give "", so callers cannot tell them
     * apart.
     */
    public static String getString(JSONObject object, String str) {
        try {
            if (object.has(str)) {
                return object.getString(str);
            }
        } catch (JSONException e) {
            AdLog.logException(e);
        } catch (NullPointerException e) {
            AdLog.logException(e);
        }
        return "";
    }

    /**
     * Likewise 0 stands for a missing key, a null object or an unreadable value, as well as for a
     * real zero.
     */
    public static int getInt(JSONObject object, String str) {
        try {
            if (object.has(str)) {
                return object.getInt(str);
            }
        } catch (JSONException e) {
            AdLog.logException(e);

        } catch (NullPointerException e) {
            AdLog.logException(e);
        }
        return 0;
    }

    public static JSONObject getObject(JSONArray array, int i) {
        try {
            return array.getJSONObject(i);
        } catch (JSONException e) {
            AdLog.logException(e);
        } catch (NullPointerException e) {
            AdLog.logException(e);
        }
        return null;
    }
}
