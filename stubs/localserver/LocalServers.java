// Stand-in for the servers the app talks to, which can't be had: the app's own backend (net/request/user UserRequest
// and TaskRequest, cloudconfig/ConfigRequest, the catalogue's ChannelsRequest and PlayListMusicRequest) and the online
// services it reads (SoundCloud, the YouTube Data API, Last.fm), and the in-house ad server of the app's ad SDK. One
// HTTP server on 127.0.0.1, on a port chosen at start, does their work from the requests over the data files in data/
// (Backend, Catalogue, AdServer).
package localserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class LocalServers {

    /** Base URLs of the replacements, each ending with "/". */
    public static final class Urls {
        /** The app's backend and catalogue (what ApiClient's Retrofit uses). */
        public final String api;
        public final String soundCloud;
        /** YouTube Data API v3 base. */
        public final String youTube;
        /** Last.fm 2.0 base (what LastFMClient uses). */
        public final String lastFm;
        /** Pictures and audio that the data files' URLs point at. */
        public final String media;
        /** The ad SDK's config URL (what the system property adsdk.configUrl names). */
        public final String adConfig;

        Urls(String root) {
            api = root + "api/";
            soundCloud = root + "soundcloud/";
            youTube = root + "youtube/v3/";
            lastFm = root + "lastfm/2.0/";
            media = root + "media/";
            adConfig = root + "ads/config";
        }
    }

    private static Urls urls;

    private LocalServers() {
    }

    /** Starts the servers once (later calls return the same URLs). */
    public static synchronized Urls start() {
        if (urls != null) {
            return urls;
        }
        try {
            final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            Urls u = new Urls("http://127.0.0.1:" + server.getAddress().getPort() + "/");
            Backend backend = new Backend(load("backend.json", u));
            Catalogue catalogue = new Catalogue(load("catalogue.json", u), u);
            AdServer ads = new AdServer(load("ads.json", u), u);
            route(server, "/api/Catalogue/", catalogue::api);
            route(server, "/api/", backend::handle);
            route(server, "/soundcloud/", catalogue::soundCloud);
            route(server, "/youtube/v3/", catalogue::youTube);
            route(server, "/lastfm/2.0/", catalogue::lastFm);
            route(server, "/media/", LocalServers::media);
            route(server, "/ads/", ads::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "localserver");
                t.setDaemon(true);
                return t;
            }));
            // The dispatcher thread inherits daemon status from the thread that starts the server, so that it never
            // keeps the JVM of a test or of the launcher alive.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            urls = u;
            return u;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("local servers did not start", e);
        }
    }

    /** Moves the backend's clock on by seconds, as the host lets time pass (a day, a token's lifetime). */
    public static void moveClock(long seconds) {
        Backend.clockShift += seconds;
    }

    /** One request: method, path below the base URL (decoded), query and form parameters, and the body. */
    static final class Request {
        final String method;
        final String path;
        final Map<String, String> params;
        final String body;

        Request(String method, String path, Map<String, String> params, String body) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
        }

        String param(String name) {
            return params.get(name);
        }

        int intParam(String name, int otherwise) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Reply json(JsonElement json) {
            return new Reply(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Reply notFound() {
            return new Reply(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void route(HttpServer server, final String base, final Function<Request, Reply> handler) {
        server.createContext(base, exchange -> {
            Reply reply;
            try {
                reply = handler.apply(read(exchange, base));
            } catch (RuntimeException e) {
                reply = new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            exchange.getResponseHeaders().set("Content-Type", reply.type);
            exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        });
    }

    private static Request read(HttpExchange exchange, String base) throws IOException {
        Map<String, String> params = new HashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, params);
        }
        String path = exchange.getRequestURI().getPath();
        return new Request(exchange.getRequestMethod(), path.length() > base.length() ? path.substring(base.length()) : "", params,
                body);
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** Reads data/NAME from the class path, with {api}, {soundcloud}, {media} replaced by this run's base URLs. */
    private static JsonObject load(String name, Urls u) throws IOException {
        try (InputStream in = LocalServers.class.getResourceAsStream("data/" + name)) {
            if (in == null) {
                throw new IOException("data/" + name + " is not on the class path");
            }
            String text = new String(readAll(in), StandardCharsets.UTF_8)
                    .replace("{api}", u.api).replace("{soundcloud}", u.soundCloud).replace("{media}", u.media);
            return new JsonParser().parse(text).getAsJsonObject();
        }
    }

    /**
     * img/NAME.png: a plain picture in a colour taken from NAME; audio/NAME.wav: one second of silence.
     */
    private static Reply media(Request r) {
        if (r.path.startsWith("img/") && r.path.endsWith(".png")) {
            return new Reply(200, "image/png", png(r.path.hashCode() | 0x404040));
        }
        if (r.path.startsWith("audio/") && r.path.endsWith(".wav")) {
            return new Reply(200, "audio/wav", silence());
        }
        return Reply.notFound();
    }

    private static byte[] png(int rgb) {
        final int size = 64;
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < size; y++) {
                    z.write(0);
                    for (int x = 0; x < size; x++) {
                        z.write(rgb >> 16);
                        z.write(rgb >> 8);
                        z.write(rgb);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", new byte[]{0, 0, 0, size, 0, 0, 0, size, 8, 2, 0, 0, 0});
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(int32(data.length));
        out.write(typeBytes);
        out.write(data);
        out.write(int32((int) crc.getValue()));
    }

    private static byte[] int32(int v) {
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static byte[] silence() {
        final int rate = 8000;
        byte[] wav = new byte[44 + rate];
        System.arraycopy("RIFF".getBytes(StandardCharsets.US_ASCII), 0, wav, 0, 4);
        le(wav, 4, 36 + rate);
        System.arraycopy("WAVEfmt ".getBytes(StandardCharsets.US_ASCII), 0, wav, 8, 8);
        le(wav, 16, 16);
        le(wav, 20, 1 | 1 << 16);      // PCM, mono
        le(wav, 24, rate);
        le(wav, 28, rate);             // bytes per second
        le(wav, 32, 1 | 8 << 16);      // block align 1, 8 bits
        System.arraycopy("data".getBytes(StandardCharsets.US_ASCII), 0, wav, 36, 4);
        le(wav, 40, rate);
        java.util.Arrays.fill(wav, 44, wav.length, (byte) 128);
        return wav;
    }

    private static void le(byte[] b, int at, int v) {
        for (int i = 0; i < 4; i++) {
            b[at + i] = (byte) (v >> (8 * i));
        }
    }
}
