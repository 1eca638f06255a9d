package e.a.reactive;

import android.os.SystemClock;
import android.text.TextUtils;

import com.twitter.sdk.android.core.x;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Settings kept in a key-value store and refreshed from a remote JSON response.
 */
public class RemoteConfig {

    /**
     * Interface for receiving a callback when a config fetch has finished.
     */
    public interface ConfigListener {
        /**
         * Called when the fetch has finished, successfully or not.
         */
        void onConfigLoaded();
    }

    public static boolean isEnabled() {
        return com.facebook.login.widget.a_2.a().b("", false);
    }

    public static int getVersion() {
        return com.facebook.login.widget.a_2.a().b("", 0);
    }

    public static long getCacheTimeoutMs() {
        return com.facebook.login.widget.a_2.a().a("", 86400L) * 1000L;
    }

    public static long getRefreshIntervalMs() {
        return com.facebook.login.widget.a_2.a().a("", 30L) * 1000L;
    }

    public static long getMaxRetries() {
        return com.facebook.login.widget.a_2.a().b("", 50);
    }

    public static long getRetryIntervalMs() {
        return com.facebook.login.widget.a_2.a().a("", 15L) * 1000L;
    }

    public static int getFlagsForSlot(int slot) {
        String key = "" + slot;
        return com.facebook.login.widget.a_2.a().b(key);
    }

    /**
     * Checks if a specific flag is set for a slot.
     *
     * @param slot the slot number
     * @param flag the flag to check (bitmask)
     * @return true if the flag is set, false otherwise
     */
    public static boolean hasFlag(int slot, int flag) {
        return (com.facebook.login.widget.a_2.a().b("" + slot) & flag) > 0;
    }

    public static String getPrimaryString(int index) {
        String key = "" + index;
        return com.facebook.login.widget.a_2.a().a(key);
    }

    public static String getSecondaryString(int index) {
        String key = "" + index;
        return com.facebook.login.widget.a_2.a().a(key);
    }

    public static String getTertiaryString(int index) {
        String key = "" + index;
        return com.facebook.login.widget.a_2.a().a(key);
    }

    public static String getQuaternaryString(int index) {
        String key = "" + index;
        return com.facebook.login.widget.a_2.a().a(key);
    }

    public static String getQuinaryString(int index) {
        String key = "" + index;
        return com.facebook.login.widget.a_2.a().a(key);
    }

    public static String getAuthToken() {
        return com.facebook.login.widget.a_2.a().a("");
    }

    public static String getEndpointUrl() {
        return com.facebook.login.widget.a_2.a().a("");
    }

    public static int getPriority() {
        return com.facebook.login.widget.a_2.a().b("", 20);
    }

    public static int getMaxAttempts() {
        return com.facebook.login.widget.a_2.a().b("", 0);
    }

    public static int getMaxRequests() {
        return com.facebook.login.widget.a_2.a().b("", 10);
    }

    public static int getBurstLimit() {
        return com.facebook.login.widget.a_2.a().b("", 0);
    }

    public static boolean isVerbose() {
        return com.facebook.login.widget.a_2.a().b("", false);
    }

    public static int getMinSamples() {
        return com.facebook.login.widget.a_2.a().b("", 10);
    }

    public static boolean isReportingEnabled() {
        return com.facebook.login.widget.a_2.a().b("", false);
    }

    public static long getReportIntervalMs() {
        return com.facebook.login.widget.a_2.a().a("", 10L) * 1000L;
    }

    public static long getTimeoutMs() {
        return com.facebook.login.widget.a_2.a().a("", 10L) * 1000L;
    }

    public static long getShortBackoffMs() {
        return com.facebook.login.widget.a_2.a().a("", 200L) * 1000L;
    }

    public static long getLongBackoffMs() {
        return com.facebook.login.widget.a_2.a().a("", 400L) * 1000L;
    }

    public static long getShortDelayMs() {
        return com.facebook.login.widget.a_2.a().a("", 200L) * 1000L;
    }

    public static long getLongDelayMs() {
        return com.facebook.login.widget.a_2.a().a("", 400L) * 1000L;
    }

    public static int getSamplePercent() {
        return com.facebook.login.widget.a_2.a().b("", 100);
    }

    public static int getThrottlePercent() {
        return com.facebook.login.widget.a_2.a().b("", 100);
    }

    public static int getQueueLimit() {
        return com.facebook.login.widget.a_2.a().b("", 0);
    }

    public static int getBufferSize() {
        return com.facebook.login.widget.a_2.a().b("", 50);
    }

    /**
     * @return the stored JSONArray, or null if not set or parsing fails
     */
    public static JSONArray getCachedJsonArray() {
        String jsonString = com.facebook.login.widget.a_2.a().a("");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                return new JSONArray(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * @return the stored JSONArray, or null if not set or parsing fails
     */
    public static JSONArray getPendingJsonArray() {
        String jsonString = com.facebook.login.widget.a_2.a().a("");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                return new JSONArray(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * @return the stored JSONArray, or null if not set or parsing fails
     */
    public static JSONArray getFallbackJsonArray() {
        String jsonString = com.facebook.login.widget.a_2.a().a("");
        if (!TextUtils.isEmpty(jsonString)) {
            try {
                return new JSONArray(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Requests the remote config, stores it on success and notifies the listener in either case.
     *
     * @param listener the callback to invoke when the request has finished (can be null)
     */
    public static void fetchConfig(final ConfigListener listener) {
        com.facebook.login.widget.a_2.a().b("", SystemClock.elapsedRealtime());
        HashMap<String, String> params = new HashMap<>();
        com.unity3d.services.purchasing.core.configuration.a_2.execute(
            x.a(""),
            params,
            new com.unity3d.services.purchasing.core.configuration.a_2.OnResponseListener() {
                @Override
                public void onFailure(int statusCode) {
                    if (listener != null) {
                        listener.onConfigLoaded();
                    }
                }

                @Override
                public void onSuccess(JSONObject response) {
                    if (response != null) {
                        applyRemoteConfig(response);
                    }
                    if (listener != null) {
                        listener.onConfigLoaded();
                    }
                }
            }
        );
    }

    private static void applyRemoteConfig(JSONObject response) {
        com.facebook.login.widget.a_2.a().b();
        try {
            com.facebook.login.widget.a_2 prefs = com.facebook.login.widget.a_2.a();
            
            if (response.has("")) {
                JSONArray versions = response.getJSONArray("");
                for (int i = 0; i < versions.length(); i++) {
                    JSONObject version = versions.getJSONObject(i);
                    int id = version.getInt("");
                    
                    if (version.has("")) {
                        prefs.a("" + id, version.getString(""));
                    }
                    if (version.has("")) {
                        prefs.a("" + id, version.getString(""));
                    }
                }
            }
            
            if (response.has("")) {
                JSONArray versions = response.getJSONArray("");
                for (int i = 0; i < versions.length(); i++) {
                    JSONObject version = versions.getJSONObject(i);
                    int id = version.getInt("");
                    int flags = version.getInt("");
                    prefs.a("" + id, flags);
                    
                    if (version.has("")) {
                        prefs.a("" + id, version.getString(""));
                    }
                    if (version.has("")) {
                        prefs.a("" + id, version.getString(""));
                    }
                    if (version.has("")) {
                        prefs.a("" + id, version.getString(""));
                    }
                    if (version.has("")) {
                        prefs.a("" + id, version.getInt(""));
                    }
                }
            }
            
            if (response.has("")) {
                JSONObject config = response.getJSONObject("");
                if (config.has("")) {
                    copyJsonArrays(prefs, config.getJSONObject(""), "", "");
                }
                if (config.has("")) {
                    copyJsonArrays(prefs, config.getJSONObject(""), "", "");
                }
            }
            
            if (response.has("")) {
                JSONObject defaults = response.getJSONObject("");
                applyDefaults(prefs, defaults);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            com.facebook.login.widget.a_2.a().c();
        }
    }

    private static void applyDefaults(com.facebook.login.widget.a_2 prefs, JSONObject defaults) {
        prefs.b("", defaults.optLong("", 86400L));
        prefs.a("", defaults.optInt("", 0));
        prefs.a("", defaults.optInt("", 0));
        prefs.a("", defaults.optInt("", 0));
        prefs.b("", defaults.optLong("", 10L));
        prefs.b("", defaults.optLong("", 15L));
        prefs.b("", defaults.optLong("", 30L));
        prefs.a("", defaults.optInt("", 50));
        prefs.a("", defaults.optBoolean(""));
        prefs.a("", defaults.optInt("", 10));
        prefs.b("", defaults.optLong("", 200L));
        prefs.b("", defaults.optLong("", 400L));
        prefs.a("", defaults.optInt("", 100));
        prefs.a("", defaults.optInt("", 0));
        prefs.a("", defaults.optBoolean(""));
        prefs.a("", defaults.optInt("", 10));
        prefs.b("", defaults.optLong("", 200L));
        prefs.b("", defaults.optLong("", 400L));
        prefs.a("", defaults.optInt("", 100));
        prefs.a("", defaults.optInt("", 50));
        prefs.a("", defaults.optInt("", 20));
        prefs.a("", defaults.optInt("", 30));
        
        JSONArray jsonArray = defaults.optJSONArray("");
        if (jsonArray != null && jsonArray.length() > 0) {
            prefs.a("", jsonArray.toString());
        }
        
        prefs.a("", defaults.optBoolean("", false));
        prefs.b("", defaults.optLong("", 10L));
    }

    private static void copyJsonArrays(com.facebook.login.widget.a_2 prefs, JSONObject config, String key, String idKey) throws JSONException {
        Iterator<String> keys = config.keys();
        while (keys.hasNext()) {
            String key2 = keys.next();
            prefs.a(key, key2);
            JSONArray jsonArray = config.getJSONArray(key2);
            prefs.a(idKey, jsonArray.toString());
        }
    }
}
