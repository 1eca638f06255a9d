/*
 * Reads app settings from a shared key-value store and refreshes them from a remote service. Most
 * getters read one stored entry and fall back to a built-in default when nothing is stored. Those
 * named in milliseconds multiply the stored number by 1000. fetchConfig stamps the request time
 * and posts an empty form through postForm. On a JSON object answer, applyRemoteConfig writes
 * per-id strings and flags, copied arrays and a block of settings into one editor. The listener is
 * told the fetch is over on both success and failure.
 */
package e.a.reactive;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baron.MPSharedPreferences;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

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
        return MPSharedPreferences.getInstance().getBoolean("", false);
    }

    public static int getVersion() {
        return MPSharedPreferences.getInstance().getInt("", 0);
    }

    /**
     * The stored number is multiplied by 1000; with nothing stored, the default 86400 yields
     * 86,400,000.
     */
    public static long getCacheTimeoutMs() {
        return MPSharedPreferences.getInstance().getLong("", 86400L) * 1000L;
    }

    public static long getRefreshIntervalMs() {
        return MPSharedPreferences.getInstance().getLong("", 30L) * 1000L;
    }

    public static long getMaxRetries() {
        return MPSharedPreferences.getInstance().getInt("", 50);
    }

    public static long getRetryIntervalMs() {
        return MPSharedPreferences.getInstance().getLong("", 15L) * 1000L;
    }

    /**
     * The key is built from the slot number, so each slot has its own entry; an unset slot reads
     * as 0, which means no flags.
     */
    public static int getFlagsForSlot(int slot) {
        String key = "" + slot;
        return MPSharedPreferences.getInstance().getInt(key, 0);
    }

    /**
     * Checks if a specific flag is set for a slot.
     *
     * @param slot the slot number
     * @param flag the flag to check (bitmask)
     * @return true if the flag is set, false otherwise
     */
    public static boolean hasFlag(int slot, int flag) {
        // ANDs the stored bits with the mask. For a stored 6 (binary 110), flag 2 gives 2, so
        // true, while flag 1 gives 0, so false. An unset slot reads 0 and matches no flag.
        return (MPSharedPreferences.getInstance().getInt("" + slot, 0) & flag) > 0;
    }

    /**
     * Returns null when nothing is stored under the key derived from the index, so callers must
     * handle null.
     */
    public static String getPrimaryString(int index) {
        String key = "" + index;
        return MPSharedPreferences.getInstance().getString(key, null);
    }

    public static String getSecondaryString(int index) {
        String key = "" + index;
        return MPSharedPreferences.getInstance().getString(key, null);
    }

    public static String getTertiaryString(int index) {
        String key = "" + index;
        return MPSharedPreferences.getInstance().getString(key, null);
    }

    public static String getQuaternaryString(int index) {
        String key = "" + index;
        return MPSharedPreferences.getInstance().getString(key, null);
    }

    public static String getQuinaryString(int index) {
        String key = "" + index;
        return MPSharedPreferences.getInstance().getString(key, null);
    }

    public static String getAuthToken() {
        return MPSharedPreferences.getInstance().getString("", null);
    }

    public static String getEndpointUrl() {
        return MPSharedPreferences.getInstance().getString("", null);
    }

    public static int getPriority() {
        return MPSharedPreferences.getInstance().getInt("", 20);
    }

    public static int getMaxAttempts() {
        return MPSharedPreferences.getInstance().getInt("", 0);
    }

    public static int getMaxRequests() {
        return MPSharedPreferences.getInstance().getInt("", 10);
    }

    public static int getBurstLimit() {
        return MPSharedPreferences.getInstance().getInt("", 0);
    }

    public static boolean isVerbose() {
        return MPSharedPreferences.getInstance().getBoolean("", false);
    }

    public static int getMinSamples() {
        return MPSharedPreferences.getInstance().getInt("", 10);
    }

    public static boolean isReportingEnabled() {
        return MPSharedPreferences.getInstance().getBoolean("", false);
    }

    public static long getReportIntervalMs() {
        return MPSharedPreferences.getInstance().getLong("", 10L) * 1000L;
    }

    public static long getTimeoutMs() {
        return MPSharedPreferences.getInstance().getLong("", 10L) * 1000L;
    }

    public static long getShortBackoffMs() {
        // With nothing stored, the default 200 becomes 200,000; the long variant's default of 400
        // becomes 400,000.
        return MPSharedPreferences.getInstance().getLong("", 200L) * 1000L;
    }

    public static long getLongBackoffMs() {
        return MPSharedPreferences.getInstance().getLong("", 400L) * 1000L;
    }

    public static long getShortDelayMs() {
        return MPSharedPreferences.getInstance().getLong("", 200L) * 1000L;
    }

    public static long getLongDelayMs() {
        return MPSharedPreferences.getInstance().getLong("", 400L) * 1000L;
    }

    public static int getSamplePercent() {
        return MPSharedPreferences.getInstance().getInt("", 100);
    }

    public static int getThrottlePercent() {
        return MPSharedPreferences.getInstance().getInt("", 100);
    }

    public static int getQueueLimit() {
        return MPSharedPreferences.getInstance().getInt("", 0);
    }

    public static int getBufferSize() {
        return MPSharedPreferences.getInstance().getInt("", 50);
    }

    /**
     * @return the stored JSONArray, or null if not set or parsing fails
     */
    public static JSONArray getCachedJsonArray() {
        // TextUtils.isEmpty treats both null and a zero-length string as unset, so neither reaches
        // the parser; a JSONException is printed and swallowed rather than thrown to the caller.
        String jsonString = MPSharedPreferences.getInstance().getString("", null);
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
        String jsonString = MPSharedPreferences.getInstance().getString("", null);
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
        String jsonString = MPSharedPreferences.getInstance().getString("", null);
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
        // The timestamp is written before the request starts, so it records the attempt even when
        // the fetch fails; elapsedRealtime counts from boot and is unaffected by wall-clock
        // changes.
        MPSharedPreferences.getInstance().edit().putLong("", SystemClock.elapsedRealtime()).apply();
        HashMap<String, String> params = new HashMap<>();
        postForm(
            "",
            params,
            new ResponseListener() {
                @Override
                public void onFailure(int statusCode) {
                    // The listener is told on failure too, but no status is passed on. It runs on
                    // OkHttp's callback thread, or on the calling thread when the URL doesn't
                    // parse.
                    if (listener != null) {
                        listener.onConfigLoaded();
                    }
                }

                @Override
                public void onSuccess(JSONObject response) {
                    // applyRemoteConfig has already called apply() on its edits by the time the
                    // listener runs.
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
        // All sections share one editor that is applied in finally, so a JSONException part way
        // through still commits every entry put before it and skips the rest.
        SharedPreferences.Editor prefs = MPSharedPreferences.getInstance().edit();
        try {
            
            if (response.has("")) {
                // getJSONArray, getJSONObject and getInt throw when the field is missing or of the
                // wrong type, which ends the whole update at the catch below.
                JSONArray versions = response.getJSONArray("");
                for (int i = 0; i < versions.length(); i++) {
                    JSONObject version = versions.getJSONObject(i);
                    // Keys are derived from the element's id, so a later element with the same id
                    // overwrites what an earlier one stored.
                    int id = version.getInt("");
                    
                    // Optional fields are written only when present, so an absent field leaves any
                    // previously stored value in place.
                    if (version.has("")) {
                        prefs.putString("" + id, version.getString(""));
                    }
                    if (version.has("")) {
                        prefs.putString("" + id, version.getString(""));
                    }
                }
            }
            
            if (response.has("")) {
                JSONArray versions = response.getJSONArray("");
                for (int i = 0; i < versions.length(); i++) {
                    JSONObject version = versions.getJSONObject(i);
                    int id = version.getInt("");
                    // Unlike the optional fields below, flags is required; a missing value throws
                    // and stops processing of the remaining elements and sections.
                    int flags = version.getInt("");
                    prefs.putInt("" + id, flags);
                    
                    if (version.has("")) {
                        prefs.putString("" + id, version.getString(""));
                    }
                    if (version.has("")) {
                        prefs.putString("" + id, version.getString(""));
                    }
                    if (version.has("")) {
                        prefs.putString("" + id, version.getString(""));
                    }
                    if (version.has("")) {
                        prefs.putInt("" + id, version.getInt(""));
                    }
                }
            }
            
            if (response.has("")) {
                // Each sub-object that is present goes to copyJsonArrays, which throws if any of
                // its values isn't an array.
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
                // Runs last, so a JSONException in an earlier section means these settings aren't
                // written at all.
                applyDefaults(prefs, defaults);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            prefs.apply();
        }
    }

    /**
     * Every setting is written on each call. A field missing from defaults stores the built-in
     * fallback instead of keeping the old value, and optBoolean with no fallback stores false. The
     * opt methods never throw, so a value that can't be read as the requested type also falls
     * back. Numbers are stored as given, without the factor of 1000.
     */
    private static void applyDefaults(SharedPreferences.Editor prefs, JSONObject defaults) {
        prefs.putLong("", defaults.optLong("", 86400L));
        prefs.putInt("", defaults.optInt("", 0));
        prefs.putInt("", defaults.optInt("", 0));
        prefs.putInt("", defaults.optInt("", 0));
        prefs.putLong("", defaults.optLong("", 10L));
        prefs.putLong("", defaults.optLong("", 15L));
        prefs.putLong("", defaults.optLong("", 30L));
        prefs.putInt("", defaults.optInt("", 50));
        prefs.putBoolean("", defaults.optBoolean(""));
        prefs.putInt("", defaults.optInt("", 10));
        prefs.putLong("", defaults.optLong("", 200L));
        prefs.putLong("", defaults.optLong("", 400L));
        prefs.putInt("", defaults.optInt("", 100));
        prefs.putInt("", defaults.optInt("", 0));
        prefs.putBoolean("", defaults.optBoolean(""));
        prefs.putInt("", defaults.optInt("", 10));
        prefs.putLong("", defaults.optLong("", 200L));
        prefs.putLong("", defaults.optLong("", 400L));
        prefs.putInt("", defaults.optInt("", 100));
        prefs.putInt("", defaults.optInt("", 50));
        prefs.putInt("", defaults.optInt("", 20));
        prefs.putInt("", defaults.optInt("", 30));
        
        JSONArray jsonArray = defaults.optJSONArray("");
        // Only a non-empty array is stored; a missing or empty array leaves the previously stored
        // string untouched, unlike the scalar settings above.
        if (jsonArray != null && jsonArray.length() > 0) {
            prefs.putString("", jsonArray.toString());
        }
        
        prefs.putBoolean("", defaults.optBoolean("", false));
        prefs.putLong("", defaults.optLong("", 10L));
    }

    private static void copyJsonArrays(SharedPreferences.Editor prefs, JSONObject config, String key, String idKey) throws JSONException {
        // Each iteration writes the same two entries, key and idKey, so after the loop they hold
        // the name and array text of the last key visited; an empty object writes nothing.
        Iterator<String> keys = config.keys();
        while (keys.hasNext()) {
            String key2 = keys.next();
            prefs.putString(key, key2);
            // Throws JSONException when the value isn't an array; entries put for earlier keys
            // stay in the editor and are still applied by the caller's finally.
            JSONArray jsonArray = config.getJSONArray(key2);
            prefs.putString(idKey, jsonArray.toString());
        }
    }

    /**
     * statusCode is the HTTP code when a response arrived, and 0 when none did, as with a network
     * failure or a URL that won't parse.
     */
    private interface ResponseListener {
        void onFailure(int statusCode);

        void onSuccess(JSONObject response);
    }

    /**
     * POSTs the params as a form on a background thread and answers with the JSON object of a successful
     * response; a URL that doesn't parse, a failed request or a body that isn't a JSON object fails.
     */
    private static void postForm(String url, Map<String, String> params, final ResponseListener listener) {
        // HttpUrl.parse returns null for text that isn't an http or https URL; the failure is then
        // reported synchronously on the caller's thread and no request is made.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            listener.onFailure(0);
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(httpUrl).post(form.build()).build();
        // A new client is built for every request; enqueue returns at once, and both callbacks run
        // on OkHttp's dispatcher thread.
        new OkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // try-with-resources closes the body on every path, which releases the connection.
                try (ResponseBody body = response.body()) {
                    // isSuccessful accepts 200 to 299; a 500 reports onFailure(500) without
                    // reading the body.
                    if (!response.isSuccessful() || body == null) {
                        listener.onFailure(response.code());
                        return;
                    }
                    // string() reads the whole body into memory; text that isn't a JSON object,
                    // such as an array or HTML, throws and is reported with the HTTP code.
                    listener.onSuccess(new JSONObject(body.string()));
                } catch (JSONException e) {
                    listener.onFailure(response.code());
                }
            }
        });
    }
}
