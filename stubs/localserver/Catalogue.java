// Stand-in for the online catalogue and search services: the backend's channel and video-list catalogue (what
// CloudMusicObtain and CloudChannelLoader read), SoundCloud (track search, tracks, playlists), the YouTube Data API v3
// (video search) and the Last.fm 2.0 API (charts, artist and album info), all over data/catalogue.json, which they
// filter, search and page for each request.
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import localserver.LocalServers.Reply;
import localserver.LocalServers.Request;

/**
 * Answers every request from the parsed catalogue JSON held in data, so results never change
 * between calls and no request goes out to SoundCloud, YouTube or Last.fm.
 */
final class Catalogue {
    private final JsonObject data;
    private final LocalServers.Urls urls;

    Catalogue(JsonObject data, LocalServers.Urls urls) {
        this.data = data;
        this.urls = urls;
    }

    // ---- the backend's catalogue

    /**
     * Channels?Country=C: the channels of country C (else the default ones), a JSON array of CloudChannel.
     * PlayList?ListId=L&Token=T&Size=N: N videos of list L from offset T ("null" for the first page), a JSON array of
     * CloudMedia.
     */
    Reply api(Request r) {
        switch (r.path) {
            case "Channels": {
                JsonObject channels = data.getAsJsonObject("Channels");
                String country = r.param("Country");
                return Reply.json(channels.has(country) ? channels.get(country) : channels.get("default"));
            }
            case "PlayList": {
                JsonArray ids = data.getAsJsonObject("Lists").getAsJsonArray(String.valueOf(r.param("ListId")));
                if (ids == null) {
                    return Reply.notFound();
                }
                String token = r.param("Token");
                int start = token == null || token.equals("null") ? 0 : Integer.parseInt(token);
                int size = Math.max(1, r.intParam("Size", 10));
                JsonArray page = new JsonArray();
                for (int i = start; i < ids.size() && page.size() < size; i++) {
                    JsonObject video = video(ids.get(i).getAsString());
                    JsonObject media = new JsonObject();
                    media.addProperty("YoutubeVideoID", video.get("Id").getAsString());
                    media.addProperty("Title", video.get("Title").getAsString());
                    media.addProperty("URL", "https://www.youtube.com/watch?v=" + video.get("Id").getAsString());
                    media.add("Thumbnails", url("URL", picture(video.get("Id").getAsString())));
                    page.add(media);
                }
                return Reply.json(page);
            }
            default:
                return Reply.notFound();
        }
    }

    private JsonObject video(String id) {
        for (JsonElement v : data.getAsJsonArray("Videos")) {
            if (v.getAsJsonObject().get("Id").getAsString().equals(id)) {
                return v.getAsJsonObject();
            }
        }
        throw new IllegalStateException("catalogue.json names an unknown video " + id);
    }

    // ---- SoundCloud

    /**
     * tracks?q=&limit=&offset=: the matching tracks, best first, as a JSON array; tracks/ID: one track;
     * playlists/KEY: {"songs": [tracks]} (what SoundCloudSongsBean reads).
     */
    Reply soundCloud(Request r) {
        JsonArray tracks = data.getAsJsonObject("SoundCloud").getAsJsonArray("Tracks");
        if (r.path.equals("tracks")) {
            List<JsonObject> found = search(tracks, r.param("q"), "title", "user", "genre", "tags");
            int offset = Math.max(0, r.intParam("offset", 0));
            int limit = Math.min(200, Math.max(1, r.intParam("limit", 10)));
            JsonArray page = new JsonArray();
            for (int i = offset; i < found.size() && page.size() < limit; i++) {
                page.add(track(found.get(i)));
            }
            return Reply.json(page);
        }
        if (r.path.startsWith("tracks/")) {
            for (JsonElement t : tracks) {
                if (t.getAsJsonObject().get("id").getAsString().equals(r.path.substring(7))) {
                    return Reply.json(track(t.getAsJsonObject()));
                }
            }
            return Reply.notFound();
        }
        if (r.path.startsWith("playlists/")) {
            JsonArray ids = data.getAsJsonObject("SoundCloud").getAsJsonObject("Playlists").getAsJsonArray(r.path.substring(10));
            if (ids == null) {
                return Reply.notFound();
            }
            JsonArray songs = new JsonArray();
            for (JsonElement id : ids) {
                for (JsonElement t : tracks) {
                    if (t.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) {
                        songs.add(track(t.getAsJsonObject()));
                    }
                }
            }
            JsonObject bean = new JsonObject();
            bean.add("songs", songs);
            return Reply.json(bean);
        }
        return Reply.notFound();
    }

    /** A track in the shape of SoundCloud's API. */
    private JsonObject track(JsonObject t) {
        String id = t.get("id").getAsString();
        JsonObject user = new JsonObject();
        // SoundCloud gives each user a fixed account id, but here the id is the absolute hash of
        // the user name, so users with the same name share one id.
        user.addProperty("id", Math.abs(t.get("user").getAsString().hashCode()));
        user.addProperty("username", t.get("user").getAsString());
        user.addProperty("avatar_url", picture("user-" + t.get("user").getAsString()));
        JsonObject track = new JsonObject();
        track.addProperty("kind", "track");
        track.addProperty("id", t.get("id").getAsLong());
        track.addProperty("title", t.get("title").getAsString());
        track.addProperty("duration", t.get("duration").getAsLong());
        track.addProperty("genre", t.get("genre").getAsString());
        track.addProperty("tag_list", t.get("tags").getAsString());
        track.addProperty("playback_count", t.get("plays").getAsLong());
        track.addProperty("artwork_url", picture("sc" + id));
        // SoundCloud's stream_url is an API endpoint, while this one points at a WAV file, named
        // after the track id, under the local media URL.
        track.addProperty("stream_url", urls.media + "audio/sc" + id + ".wav");
        track.addProperty("uri", urls.soundCloud + "tracks/" + id);
        track.addProperty("permalink_url", urls.soundCloud + "tracks/" + id);
        track.add("user", user);
        return track;
    }

    // ---- YouTube

    /**
     * search?q=&maxResults=&pageToken=&type=: the matching videos, best first, in the shape of the Data API's
     * search.list, with nextPageToken while more remain. A type that leaves out "video" finds nothing.
     */
    Reply youTube(Request r) {
        // No API key is read or checked here, unlike the Data API, which rejects search.list calls
        // that have neither a key nor an OAuth token.
        if (!r.path.equals("search")) {
            return Reply.notFound();
        }
        String type = r.param("type");
        List<JsonObject> found = type == null || type.contains("video")
                ? search(data.getAsJsonArray("Videos"), r.param("q"), "Title", "Channel", "Description", "Tags")
                : new ArrayList<>();
        int size = Math.min(50, Math.max(0, r.intParam("maxResults", 5)));
        String token = r.param("pageToken");
        // Tokens are "P" followed by the offset of the first item, not the opaque strings the Data
        // API issues, and an unrecognised token starts from the top where the Data API would fail.
        int start = token != null && token.matches("P\\d+") ? Integer.parseInt(token.substring(1)) : 0;
        JsonArray items = new JsonArray();
        for (int i = start; i < found.size() && items.size() < size; i++) {
            JsonObject v = found.get(i);
            String id = v.get("Id").getAsString();
            JsonObject thumbnails = new JsonObject();
            String[][] sizes = {{"default", "120", "90"}, {"medium", "320", "180"}, {"high", "480", "360"}};
            for (String[] s : sizes) {
                JsonObject t = url("url", picture(id));
                t.addProperty("width", Integer.parseInt(s[1]));
                t.addProperty("height", Integer.parseInt(s[2]));
                thumbnails.add(s[0], t);
            }
            JsonObject snippet = new JsonObject();
            snippet.addProperty("publishedAt", v.get("Published").getAsString());
            // A real channel ID is fixed for its channel, but here it is "UC" plus the hex hash of
            // the channel title, so channels with the same title share one ID.
            snippet.addProperty("channelId", "UC" + Integer.toHexString(v.get("Channel").getAsString().hashCode()));
            snippet.addProperty("title", v.get("Title").getAsString());
            snippet.addProperty("description", v.get("Description").getAsString());
            snippet.add("thumbnails", thumbnails);
            snippet.addProperty("channelTitle", v.get("Channel").getAsString());
            // Always "none", whereas the Data API reports "live" or "upcoming" for broadcasts.
            snippet.addProperty("liveBroadcastContent", "none");
            JsonObject videoId = new JsonObject();
            videoId.addProperty("kind", "youtube#video");
            videoId.addProperty("videoId", id);
            JsonObject item = new JsonObject();
            item.addProperty("kind", "youtube#searchResult");
            item.add("id", videoId);
            item.add("snippet", snippet);
            items.add(item);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("totalResults", found.size());
        pageInfo.addProperty("resultsPerPage", size);
        JsonObject reply = new JsonObject();
        reply.addProperty("kind", "youtube#searchListResponse");
        if (start + items.size() < found.size() && items.size() > 0) {
            reply.addProperty("nextPageToken", "P" + (start + items.size()));
        }
        if (start > 0) {
            reply.addProperty("prevPageToken", "P" + Math.max(0, start - size));
        }
        reply.add("pageInfo", pageInfo);
        reply.add("items", items);
        return Reply.json(reply);
    }

    // ---- Last.fm

    /** ?method=chart.gettoptracks|chart.gettopartists|artist.getinfo|album.getinfo, as Last.fm answers them. */
    Reply lastFm(Request r) {
        // The api_key parameter that Last.fm requires is neither read nor checked, so a missing
        // key never gives Last.fm's error 10.
        JsonObject lastFm = data.getAsJsonObject("LastFm");
        String method = String.valueOf(r.param("method")).toLowerCase(Locale.ROOT);
        switch (method) {
            case "chart.gettoptracks":
            case "chart.gettopartists": {
                boolean tracks = method.equals("chart.gettoptracks");
                List<JsonObject> all = new ArrayList<>();
                for (JsonElement e : lastFm.getAsJsonArray(tracks ? "Tracks" : "Artists")) {
                    all.add(e.getAsJsonObject());
                }
                all.sort(Comparator.comparingLong((JsonObject o) -> o.get("listeners").getAsLong()).reversed());
                int limit = Math.max(1, r.intParam("limit", 50));
                int page = Math.max(1, r.intParam("page", 1));
                JsonArray list = new JsonArray();
                for (int i = (page - 1) * limit; i < all.size() && list.size() < limit; i++) {
                    JsonObject o = all.get(i);
                    JsonObject entry = new JsonObject();
                    entry.addProperty("name", o.get("name").getAsString());
                    entry.addProperty("playcount", o.get("playcount").getAsString());
                    entry.addProperty("listeners", o.get("listeners").getAsString());
                    if (tracks) {
                        JsonObject artist = new JsonObject();
                        artist.addProperty("name", o.get("artist").getAsString());
                        entry.add("artist", artist);
                    }
                    list.add(entry);
                }
                JsonObject attr = new JsonObject();
                attr.addProperty("page", String.valueOf(page));
                attr.addProperty("perPage", String.valueOf(limit));
                attr.addProperty("totalPages", String.valueOf((all.size() + limit - 1) / limit));
                attr.addProperty("total", String.valueOf(all.size()));
                JsonObject chart = new JsonObject();
                chart.add(tracks ? "track" : "artist", list);
                chart.add("@attr", attr);
                JsonObject reply = new JsonObject();
                reply.add(tracks ? "tracks" : "artists", chart);
                return Reply.json(reply);
            }
            case "artist.getinfo": {
                for (JsonElement e : lastFm.getAsJsonArray("Artists")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("name").getAsString().equalsIgnoreCase(String.valueOf(r.param("artist")).trim())) {
                        // Only the name, url and image list are returned, while Last.fm's
                        // artist.getinfo also gives stats, tags, similar artists and a bio.
                        JsonObject artist = new JsonObject();
                        artist.addProperty("name", a.get("name").getAsString());
                        artist.addProperty("url", urls.lastFm + "music/" + a.get("name").getAsString().replace(' ', '+'));
                        artist.add("images", images("artist-" + a.get("name").getAsString()));
                        JsonObject reply = new JsonObject();
                        reply.add("artist", artist);
                        return Reply.json(reply);
                    }
                }
                return lastFmError(6, "The artist you supplied could not be found");
            }
            case "album.getinfo": {
                for (JsonElement e : lastFm.getAsJsonArray("Albums")) {
                    JsonObject a = e.getAsJsonObject();
                    if (a.get("artist").getAsString().equalsIgnoreCase(String.valueOf(r.param("artist")).trim())
                            && a.get("name").getAsString().equalsIgnoreCase(String.valueOf(r.param("album")).trim())) {
                        JsonObject album = new JsonObject();
                        album.addProperty("name", a.get("name").getAsString());
                        album.addProperty("artist", a.get("artist").getAsString());
                        album.addProperty("url", urls.lastFm + "music/" + (a.get("artist").getAsString() + "/" + a.get("name").getAsString()).replace(' ', '+'));
                        album.add("images", images("album-" + a.get("artist").getAsString() + "-" + a.get("name").getAsString()));
                        JsonObject reply = new JsonObject();
                        reply.add("album", album);
                        return Reply.json(reply);
                    }
                }
                return lastFmError(6, "Album not found");
            }
            default:
                return lastFmError(3, "Invalid Method - No method with that name in this package");
        }
    }

    /** Last.fm's image list, under the "images" key that the app's AlbumBean and ArtistBean read. */
    private JsonArray images(String name) {
        // Last.fm itself names this list "image" rather than "images", so the replies here differ
        // from the real ones in that key.
        JsonArray images = new JsonArray();
        for (String size : new String[]{"small", "medium", "large", "extralarge", "mega"}) {
            JsonObject image = url("#text", picture(name));
            image.addProperty("size", size);
            images.add(image);
        }
        return images;
    }

    private static Reply lastFmError(int code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("error", code);
        error.addProperty("message", message);
        return Reply.json(error);
    }

    // ---- shared

    /**
     * The entries whose fields have a word starting with a word of the query, those matching more query words first,
     * then the more played; no query words find nothing.
     */
    private static List<JsonObject> search(JsonArray entries, String query, String... fields) {
        Set<String> terms = new HashSet<>(words(query == null ? "" : query));
        final Map<JsonObject, Integer> scores = new IdentityHashMap<>();
        for (JsonElement e : entries) {
            JsonObject o = e.getAsJsonObject();
            StringBuilder text = new StringBuilder();
            for (String f : fields) {
                text.append(o.get(f).getAsString()).append(' ');
            }
            List<String> words = words(text.toString());
            int score = 0;
            for (String term : terms) {
                for (String w : words) {
                    if (w.startsWith(term)) {
                        score++;
                        break;
                    }
                }
            }
            if (score > 0) {
                scores.put(o, score);
            }
        }
        List<JsonObject> found = new ArrayList<>(scores.keySet());
        found.sort(Comparator.comparingInt((JsonObject o) -> scores.get(o))
                .thenComparingLong(o -> (o.has("plays") ? o.get("plays") : o.get("Views")).getAsLong()).reversed());
        return found;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!w.isEmpty()) {
                words.add(w);
            }
        }
        return words;
    }

    private String picture(String name) {
        return urls.media + "img/" + name.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", "-") + ".png";
    }

    private static JsonObject url(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }
}
