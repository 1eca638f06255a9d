/*
 * Static helpers that read response headers without regard to case: the charset for decoding a
 * body, and the cache entry, if any, that a response allows. parseCacheHeaders takes Cache-Control
 * first and falls back to Expires measured against Date.
 */
package com.zalvilor.android.adsdk.ads.network.http;

import com.zalvilor.android.adsdk.ads.network.Cache;
import com.zalvilor.android.adsdk.ads.network.NetworkResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/** Reads the charset and the caching rules from response headers. */
public final class Result {
    private Result() {
    }

    /** The Content-Type charset, or UTF-8. */
    public static String parseCharset(Map<String, String> headers) {
        String type = header(headers, "Content-Type");
        if (type != null) {
            for (String part : type.split(";")) {
                String[] pair = part.trim().split("=", 2);
                // For "text/html; charset=ISO-8859-1" this returns ISO-8859-1; with no charset
                // parameter the loop finds nothing and UTF-8 is used.
                if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return "UTF-8";
    }

    /**
     * A cache entry from Cache-Control max-age or Expires, or null when the response may not be
     * cached (no-cache, no-store, or neither header).
     */
    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        long now = System.currentTimeMillis();
        long ttl = -1;
        String control = header(response.headers, "Cache-Control");
        if (control != null) {
            for (String token : control.split(",")) {
                token = token.trim();
                // These tokens must match exactly, so e.g. "No-Cache" is not caught here.
                if (token.equals("no-cache") || token.equals("no-store")) {
                    return null;
                }
                if (token.startsWith("max-age=")) {
                    try {
                        // max-age=60 gives now plus 60000 ms; an unparsable number leaves ttl as
                        // it was.
                        ttl = now + Long.parseLong(token.substring(8)) * 1000;
                    } catch (NumberFormatException ignored) {
                    }
                }
            }
        }
        if (ttl < 0) {
            long expires = parseDate(header(response.headers, "Expires"));
            long served = parseDate(header(response.headers, "Date"));
            if (expires > 0) {
                // Applies the server's Expires minus Date span from now, so the device clock's
                // offset from the server does not shift it; e.g. Date 12:00 and Expires 13:00 give
                // now plus one hour. Without Date the absolute Expires time is used.
                ttl = now + expires - (served > 0 ? served : now);
            }
        }
        // ttl is still -1 when neither header gave a time, and max-age=0 gives exactly now, so
        // both return null.
        if (ttl <= now) {
            return null;
        }
        Cache.Entry entry = new Cache.Entry();
        entry.data = response.data;
        entry.etag = header(response.headers, "ETag");
        entry.ttl = ttl;
        entry.responseHeaders = response.headers;
        return entry;
    }

    private static String header(Map<String, String> headers, String name) {
        if (headers == null) return null;
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if (name.equalsIgnoreCase(e.getKey())) return e.getValue();
        }
        return null;
    }

    private static long parseDate(String value) {
        if (value == null) return 0;
        try {
            // A new formatter on each call, since SimpleDateFormat is not thread-safe; any parse
            // failure yields 0, which callers treat as absent.
            SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            f.setTimeZone(TimeZone.getTimeZone("GMT"));
            Date d = f.parse(value);
            return d == null ? 0 : d.getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
