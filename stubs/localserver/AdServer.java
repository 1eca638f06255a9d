// Stand-in for the in-house ad server of the app's ad SDK (com.zalvilor.android.adsdk): the config that repo/AdConfig
// fetches, the native ads (loader2/NativeAdLoader) and HTML interstitials (loader/InterstitialAdLoader) of its own
// platform (fuseType 2), the event reports that RepoManager and repo/event/RequestQueue post to the repo URL, and the
// tracker URLs its native ads carry. Units and ads come from data/ads.json; the reports and tracker calls it receives
// are kept in memory, where a test reads them.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import localserver.LocalServers.Reply;
import localserver.LocalServers.Request;

public final class AdServer {
    private static final List<JsonObject> events = new ArrayList<>();
    private static final List<JsonObject> trackers = new ArrayList<>();

    private final JsonObject data;
    private final LocalServers.Urls urls;
    /** Base URL of this server, ending with "/". */
    private final String base;
    /** Ads served so far per unit: the next fill of a unit shows the next ad of the list. */
    private final Map<String, Integer> served = new HashMap<>();
    private int sessions;

    AdServer(JsonObject data, LocalServers.Urls urls) {
        this.data = data;
        this.urls = urls;
        this.base = urls.adConfig.substring(0, urls.adConfig.lastIndexOf('/') + 1);
    }

    /** The "data" entries of every event report received (eventname, spaceId, platformId, ssnId...), oldest first. */
    public static List<JsonObject> events() {
        synchronized (events) {
            return new ArrayList<>(events);
        }
    }

    /** Every tracker call received: "kind" (load, imp or click) and its query parameters, oldest first. */
    public static List<JsonObject> trackers() {
        synchronized (trackers) {
            return new ArrayList<>(trackers);
        }
    }

    synchronized Reply handle(Request r) {
        switch (r.path) {
            case "config":
                return config();
            case "native":
                return nativeAd(r);
            case "view":
                return interstitial(r);
            case "repo":
                return r.method.equals("POST") ? report(r) : Reply.notFound();
            default:
                if (r.path.startsWith("track/")) {
                    JsonObject call = new JsonObject();
                    call.addProperty("kind", r.path.substring("track/".length()));
                    r.params.forEach(call::addProperty);
                    synchronized (trackers) {
                        trackers.add(call);
                    }
                    return new Reply(200, "text/plain", new byte[0]);
                }
                return Reply.notFound();
        }
    }

    /** config?pkg=&appId=: the app's settings, its units with this server as their platform, and the URLs here. */
    private Reply config() {
        JsonObject space = new JsonObject();
        for (String format : new String[]{"native", "interstitial"}) {
            for (JsonElement unit : data.getAsJsonArray(format)) {
                JsonObject platform = data.getAsJsonObject("platform").deepCopy();
                platform.addProperty("appKey", data.get("appId").getAsString());
                platform.addProperty("spaceKey", unit.getAsString());
                JsonObject settings = data.getAsJsonObject("unit").deepCopy();
                JsonArray platforms = new JsonArray();
                platforms.add(platform);
                settings.add("", platforms);
                space.add(unit.getAsString(), settings);
            }
        }
        JsonObject api = new JsonObject();
        api.addProperty("viewUrl", base + "view");
        api.addProperty("nativeUrl", base + "native");
        JsonArray configUrls = new JsonArray();
        configUrls.add(urls.adConfig);
        JsonObject d = new JsonObject();
        for (String key : new String[]{"adSwitch", "reportInterval", "configFreqTime", "appId", "keyWord"}) {
            d.add(key, data.get(key));
        }
        d.addProperty("cssnId", "cssn-" + ++sessions);
        d.addProperty("repoUrl", base + "repo");
        d.add("adApi", api);
        d.add("space", space);
        d.add("getconfUrls", configUrls);
        return Reply.json(answer(1, d));
    }

    /**
     * native?spaceId=&spaceKey=&ssnId=...: the unit's next ad, or code 0 (no fill) for a space that is not a native
     * unit here or a spaceKey that is not the one the config gave it.
     */
    private Reply nativeAd(Request r) {
        String unit = r.param("spaceId");
        if (!has("native", unit) || !unit.equals(r.param("spaceKey"))) {
            return Reply.json(answer(0, null));
        }
        JsonObject ad = next(unit);
        String id = ad.get("id").getAsString();
        JsonObject d = new JsonObject();
        d.addProperty("adId", id);
        d.addProperty("ssnId", r.param("ssnId"));
        d.addProperty("spaceId", unit);
        d.add("bidPrice", ad.get("bidPrice"));
        d.add("title", ad.get("title"));
        d.add("desc", ad.get("desc"));
        d.add("cta", ad.get("cta"));
        d.add("icons", images(urls.media + "img/" + id + "-icon.png"));
        d.add("images", images(urls.media + "img/" + id + ".png"));
        d.add("clickUrl", ad.get("link"));
        String query = "?adId=" + encode(id) + "&spaceId=" + encode(unit) + "&ssnId=" + encode(r.param("ssnId"))
                + "&t=${now_0}";
        for (String kind : new String[]{"click", "imp", "load"}) {
            JsonArray tracker = new JsonArray();
            tracker.add(base + "track/" + kind + query);
            d.add(kind + "Trackers", tracker);
        }
        return Reply.json(answer(1, d));
    }

    /** view?spaceId=&adW=&adH=...: an HTML page of the unit's next ad, or an empty body (no fill) for another space. */
    private Reply interstitial(Request r) {
        String unit = r.param("spaceId");
        if (!has("interstitial", unit)) {
            return new Reply(200, "text/html; charset=utf-8", new byte[0]);
        }
        JsonObject ad = next(unit);
        String html = "<html><body style=\"margin:0\"><a href=\"" + ad.get("link").getAsString() + "\">"
                + "<img src=\"" + urls.media + "img/" + ad.get("id").getAsString() + ".png\" width=\""
                + r.intParam("adW", 300) + "\"></a>"
                + "<h3>" + ad.get("title").getAsString() + "</h3><p>" + ad.get("desc").getAsString() + "</p>"
                + "<a href=\"" + ad.get("link").getAsString() + "\">" + ad.get("cta").getAsString() + "</a>"
                + "</body></html>";
        return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** repo: a report {common params, "data":[events]}; its events are kept. */
    private Reply report(Request r) {
        JsonArray reported = new JsonParser().parse(r.body).getAsJsonObject().getAsJsonArray("data");
        synchronized (events) {
            for (JsonElement e : reported) {
                events.add(e.getAsJsonObject());
            }
        }
        return Reply.json(answer(1, null));
    }

    private boolean has(String format, String unit) {
        for (JsonElement u : data.getAsJsonArray(format)) {
            if (u.getAsString().equals(unit)) {
                return true;
            }
        }
        return false;
    }

    private JsonObject next(String unit) {
        JsonArray ads = data.getAsJsonArray("ads");
        int n = served.merge(unit, 1, Integer::sum) - 1;
        return ads.get(n % ads.size()).getAsJsonObject();
    }

    /** {"code":code,"data":d}, without data when d is null. */
    private static JsonObject answer(int code, JsonObject d) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        if (d != null) {
            o.add("data", d);
        }
        return o;
    }

    private static JsonArray images(String url) {
        JsonObject image = new JsonObject();
        image.addProperty("url", url);
        JsonArray list = new JsonArray();
        list.add(image);
        return list;
    }

    private static String encode(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }
}
