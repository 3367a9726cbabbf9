// STAND-IN: not a real server of the app. A small local server that plays every backend the app
// calls (content API, weather, app config, zip search, utility map, video recommendations, chat,
// push settings, Braze proxy, click-tracking links, media, the push SDK's config and in-app
// messages) from the data files in stubs/server/data. The app reaches it only through its own
// settings: API mode "feature" with the domain "http://localhost:<port>", the URLs of the app
// config it serves, and the push SDK's hosts (AppConfigProvider.host, AppMessageController.host).
// Start: StandInServer.start(port) / stop() from tests, or
// java -cp <classes>:<gson> server.StandInServer [port] [dataDir]
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

public final class StandInServer {
    private static final int SEARCH_PAGE_SIZE = 3;
    private static HttpServer server;
    private static File dataDir;
    private static String base;

    private StandInServer() {}

    /** Starts on localhost ({@code port} 0 picks a free one) and returns the port. */
    public static synchronized int start(int port) throws IOException {
        return start(port, new File(System.getProperty("standin.data", "stubs/server/data")));
    }

    public static synchronized int start(int port, File data) throws IOException {
        // A second start stops the running server first, so a test can restart it on another port
        // or data folder; base then follows the new port.
        stop();
        dataDir = data;
        // A deep accept queue: in a test JVM every app started so far fetches again when the app comes to the
        // foreground, a burst that overflowed the default queue (50), and a dropped connection is retried only seconds later.
        server = HttpServer.create(new InetSocketAddress("localhost", port), 1024);
        server.createContext("/", StandInServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** "http://localhost:port", the domain to give the API mode "feature". */
    public static String baseUrl() {
        return base;
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/server/data"));
        System.out.println("Stand-in server on " + base + " (data: " + dataDir.getAbsolutePath() + ")");
    }

    private static final class Reply extends Exception {
        final int status;

        Reply(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            // The first segment picks the service and the rest goes to it: "/api/v1/st/feed/home"
            // gives head "api" and p [v1, st, feed, home], while "/" gives an empty head and a
            // 404.
            List<String> p = new ArrayList<>(Arrays.asList(path.replaceFirst("^/", "").split("/")));
            String head = p.remove(0);
            switch (head) {
                case "api": api(ex, p, q); break;
                case "dewy": weather(ex, p); break;
                case "zippy": zippy(ex, q); break;
                case "vicini": vicini(ex, p, q); break;
                case "cream": cream(ex, p, q); break;
                case "dialogflow": token(ex); break;
                case "v2": chat(ex, path, body); break;
                case "braze": braze(ex, p, q); break;
                case "twc": twc(ex, p, body); break;
                case "clicks": clicks(ex, p); break;
                case "media": media(ex, p); break;
                case "domain-settings": pushConfig(ex, p); break;
                case "app-messages": appMessages(ex, p, q); break;
                default: throw new Reply(404, "unknown path " + path);
            }
        } catch (Reply r) {
            // Under /api/, a missing content file still answers 200, with head.success false,
            // head.code 404 and head.err naming the file.
            JsonObject env = envelope(false, r.status, r.getMessage(), JsonNull.INSTANCE);
            // The content API reports errors in the envelope only; the other services use the status.
            int status = path.startsWith("/api/") ? 200 : r.status;
            send(ex, status, "application/json", env.toString().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            // Other failures end here as a plain-text 500, under /api/ as well: for example, a
            // non-numeric page or max, or a chat body that is not JSON.
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- content API: /api/v1/<station>/<endpoint> ----

    private static void api(HttpExchange ex, List<String> p, Map<String, String> q) throws IOException, Reply {
        if (p.size() < 3 || !p.get(0).equals("v1")) throw new Reply(404, "unknown path");
        File dir = new File(dataDir, "api/" + p.get(1));
        if (!dir.isDirectory()) throw new Reply(404, "unknown station " + p.get(1));
        String endpoint = p.get(2);
        String arg = p.size() > 3 ? p.get(3) : null;
        JsonElement data;
        switch (endpoint) {
            case "appconfig":
            case "header":
            case "closings":
            case "widget":
                data = read(dir, endpoint + ".json");
                break;
            case "feed":
                data = read(dir, "feed/" + arg + ".json");
                break;
            case "content":
                JsonObject wrap = new JsonObject();
                wrap.add("content", read(dir, "content/" + arg + ".json"));
                data = wrap;
                break;
            case "author":
                data = p.size() > 4 && p.get(4).equals("stories") ? authorStories(dir, arg) : author(dir, arg);
                break;
            case "customfeed":
                data = customFeed(dir, q.get("coids"));
                break;
            case "search":
                data = search(dir, q);
                break;
            default:
                throw new Reply(404, "unknown endpoint " + endpoint);
        }
        json(ex, envelope(true, 200, null, data));
    }

    private static JsonElement author(File dir, String uuid) throws IOException, Reply {
        JsonObject wrap = new JsonObject();
        wrap.add("content", read(dir, "author/" + uuid + ".json"));
        return wrap;
    }

    private static JsonElement authorStories(File dir, String uuid) throws IOException, Reply {
        read(dir, "author/" + uuid + ".json");
        JsonArray units = new JsonArray();
        for (JsonObject c : contents(dir)) {
            JsonObject a = c.getAsJsonObject("author");
            if (a != null && uuid.equals(str(a, "uuid"))) units.add(storyUnit(c));
        }
        return feed("author", units);
    }

    private static JsonElement customFeed(File dir, String coids) throws IOException, Reply {
        JsonArray units = new JsonArray();
        for (String coid : coids == null ? new String[0] : coids.split(",")) {
            File f = new File(dir, "content/" + coid.trim() + ".json");
            // Unknown coids are skipped, so coids=a,b with only b.json gives one unit; the 404
            // comes only when none is found.
            if (f.isFile()) units.add(storyUnit(read(dir, "content/" + coid.trim() + ".json").getAsJsonObject()));
        }
        if (units.size() == 0) throw new Reply(404, "no content for coids " + coids);
        return feed("customfeed", units);
    }

    /** Hits from the content whose title or dek holds q, SEARCH_PAGE_SIZE a page. */
    private static JsonElement search(File dir, Map<String, String> q) throws IOException, Reply {
        String text = q.getOrDefault("q", "").toLowerCase(Locale.US);
        // A page of 0 or less becomes 1. Page 2 takes matches 3 to 5, in the file-name order
        // contents() gives.
        int page = Math.max(1, Integer.parseInt(q.getOrDefault("page", "1")));
        String types = q.get("types");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : contents(dir)) {
            String hay = (str(c, "title") + " " + str(c, "dek")).toLowerCase(Locale.US);
            if (!text.isEmpty() && hay.contains(text)
                    && (types == null || Arrays.asList(types.split(",")).contains(str(c, "type")))) found.add(c);
        }
        JsonArray hits = new JsonArray();
        for (int i = (page - 1) * SEARCH_PAGE_SIZE; i < Math.min(found.size(), page * SEARCH_PAGE_SIZE); i++) {
            JsonObject c = found.get(i);
            JsonObject h = new JsonObject();
            for (String k : new String[] {"type", "coid", "uuid", "title", "pub_date", "duration", "image"}) {
                if (c.has(k)) h.add(k, c.get(k));
            }
            h.addProperty("text", str(c, "dek"));
            hits.add(h);
        }
        JsonObject d = new JsonObject();
        d.add("hits", hits);
        d.addProperty("page", page);
        d.addProperty("total", found.size());
        d.addProperty("types", types == null ? "" : types);
        d.addProperty("sort", "date");
        if (found.isEmpty()) d.addProperty("search_message", "No results for \"" + q.getOrDefault("q", "") + "\"");
        return d;
    }

    private static List<JsonObject> contents(File dir) throws IOException, Reply {
        File[] files = new File(dir, "content").listFiles((d, n) -> n.endsWith(".json"));
        List<JsonObject> list = new ArrayList<>();
        if (files == null) return list;
        Arrays.sort(files);
        for (File f : files) list.add(read(dir, "content/" + f.getName()).getAsJsonObject());
        return list;
    }

    private static JsonObject storyUnit(JsonObject c) {
        JsonObject media = new JsonObject();
        for (String k : new String[] {"coid", "uuid", "type", "title", "pub_date", "share_url"}) {
            if (c.has(k)) media.add(k, c.get(k));
        }
        JsonObject image = c.getAsJsonObject("image");
        if (image != null && image.has("crops")) {
            JsonObject crops = image.getAsJsonObject("crops");
            media.add("crops", crops);
            if (!crops.entrySet().isEmpty()) media.add("img", crops.entrySet().iterator().next().getValue());
        }
        media.addProperty("has_video", "video".equals(str(c, "type")));
        JsonObject unit = new JsonObject();
        unit.addProperty("type", "story");
        unit.add("media", media);
        return unit;
    }

    private static JsonObject feed(String type, JsonArray units) {
        JsonObject f = new JsonObject();
        f.addProperty("type", type);
        f.addProperty("title", "");
        f.addProperty("page", 1);
        // Every feed built here is one page: page 1 and has_next false, however many units it
        // holds.
        f.addProperty("has_next", false);
        f.add("units", units);
        return f;
    }

    // ---- weather: /dewy/{simple|full|alerts}/<zip> ----

    private static void weather(HttpExchange ex, List<String> p) throws IOException, Reply {
        if (p.size() == 1) p.add("21201"); // no zip yet: the server answers for the station's home zip
        if (p.size() != 2) throw new Reply(404, "unknown weather path");
        JsonObject all = read(dataDir, "weather/" + p.get(1) + ".json").getAsJsonObject();
        JsonElement part = all.get(p.get(0));
        if (part == null) throw new Reply(404, "unknown weather kind " + p.get(0));
        JsonObject wrap = new JsonObject();
        wrap.add("data", part);
        ex.getResponseHeaders().add("Cache-Control", "max-age=60");
        json(ex, wrap);
    }

    // ---- zip and city search: /zippy/search?q= ----

    private static void zippy(HttpExchange ex, Map<String, String> q) throws IOException, Reply {
        String text = q.getOrDefault("q", "").toLowerCase(Locale.US).trim();
        JsonArray out = new JsonArray();
        for (JsonElement e : read(dataDir, "locations.json").getAsJsonArray()) {
            JsonObject l = e.getAsJsonObject();
            // Prefix match: q=212 finds the zips starting with 212, and a city matches whatever
            // its case. An empty q returns an empty list.
            if (!text.isEmpty() && (str(l, "zip").startsWith(text) || str(l, "city").toLowerCase(Locale.US).startsWith(text))) out.add(l);
        }
        JsonObject wrap = new JsonObject();
        wrap.add("data", out);
        json(ex, wrap);
    }

    // ---- utility map: /vicini/items, /vicini/eligibility ----

    private static void vicini(HttpExchange ex, List<String> p, Map<String, String> q) throws IOException, Reply {
        JsonObject data = read(dataDir, "utilitymap.json").getAsJsonObject();
        String what = p.isEmpty() ? "" : p.get(0);
        JsonObject out = new JsonObject();
        if (what.equals("eligibility")) {
            String id = q.get("display_id");
            if (id == null) throw new Reply(400, "display_id missing");
            boolean eligible = false;
            for (JsonElement e : data.getAsJsonArray("eligible_display_ids")) eligible |= e.getAsString().equals(id);
            out.addProperty("eligible", eligible);
        } else if (what.equals("items")) {
            List<String> cats = q.containsKey("categories") ? Arrays.asList(q.get("categories").split(",")) : null;
            // max caps each category group, not the total, so max=2 over three groups returns up
            // to six items.
            int max = Integer.parseInt(q.getOrDefault("max", "100"));
            JsonArray groups = new JsonArray();
            for (JsonElement e : data.getAsJsonArray("items")) {
                JsonObject g = e.getAsJsonObject();
                if (cats != null && !cats.contains(str(g, "cat"))) continue;
                JsonArray items = new JsonArray();
                for (JsonElement i : g.getAsJsonArray("items")) {
                    if (items.size() < max) items.add(i);
                }
                JsonObject copy = new JsonObject();
                copy.addProperty("cat", str(g, "cat"));
                copy.add("items", items);
                groups.add(copy);
            }
            out.add("items", groups);
            // lat and lon only decide this flag; the items are the same wherever the device is.
            out.addProperty("is_default_location", !q.containsKey("lat") || !q.containsKey("lon"));
        } else {
            throw new Reply(404, "unknown utility map path");
        }
        json(ex, out);
    }

    // ---- video recommendations: /cream/native/<station>/recommend?size= ----

    private static void cream(HttpExchange ex, List<String> p, Map<String, String> q) throws IOException, Reply {
        if (p.size() != 3 || !p.get(0).equals("native") || !p.get(2).equals("recommend")) throw new Reply(404, "unknown path");
        if (!new File(dataDir, "api/" + p.get(1).toLowerCase(Locale.US)).isDirectory()) throw new Reply(404, "unknown station " + p.get(1));
        JsonArray all = read(dataDir, "recommendations.json").getAsJsonArray();
        // The station is only checked for a data folder. Every station gets the same list, cut to
        // size, or the whole list when size is absent or larger.
        int size = Integer.parseInt(q.getOrDefault("size", String.valueOf(all.size())));
        JsonArray recs = new JsonArray();
        for (int i = 0; i < Math.min(size, all.size()); i++) recs.add(all.get(i));
        JsonObject d = new JsonObject();
        d.add("recommendations", recs);
        json(ex, envelope(true, 200, null, d));
    }

    // ---- chat: POST /dialogflow/token, POST /v2/projects/<p>/agent/sessions/<s>:detectIntent ----

    private static void token(HttpExchange ex) throws IOException, Reply {
        // Only the method is checked; every POST gets the token object of chat.json, whatever its
        // body.
        if (!ex.getRequestMethod().equals("POST")) throw new Reply(405, "POST only");
        json(ex, read(dataDir, "chat.json").getAsJsonObject().get("token"));
    }

    private static void chat(HttpExchange ex, String path, String body) throws IOException, Reply {
        if (!path.matches("/v2/projects/[^/]+/agent/sessions/[^/]+:detectIntent")) throw new Reply(404, "unknown path " + path);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject chat = read(dataDir, "chat.json").getAsJsonObject();
        if (auth == null || !auth.equals("Bearer " + chat.getAsJsonObject("token").getAsJsonObject("token").get("accessToken").getAsString())) {
            throw new Reply(401, "bad token");
        }
        JsonObject input = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("queryInput");
        JsonArray messages;
        if (input.has("event")) {
            String name = input.getAsJsonObject("event").get("name").getAsString();
            JsonElement m = chat.getAsJsonObject("events").get(name);
            if (m == null) throw new Reply(400, "unknown event " + name);
            messages = m.getAsJsonArray();
        } else {
            String text = input.getAsJsonObject("text").get("text").getAsString().toLowerCase(Locale.US);
            messages = chat.getAsJsonArray("fallback");
            for (Map.Entry<String, JsonElement> e : chat.getAsJsonObject("replies").entrySet()) {
                // Each reply key that the lower-cased text contains is applied in chat.json order,
                // so the last match wins; with no match the fallback stays.
                if (text.contains(e.getKey())) messages = e.getValue().getAsJsonArray();
            }
        }
        JsonObject result = new JsonObject();
        result.add("fulfillmentMessages", messages);
        JsonObject out = new JsonObject();
        out.add("queryResult", result);
        json(ex, out);
    }

    // ---- Braze proxy: /braze/check_email?station=&user_id= ----

    private static void braze(HttpExchange ex, List<String> p, Map<String, String> q) throws IOException, Reply {
        if (p.size() != 1 || !p.get(0).equals("check_email")) throw new Reply(404, "unknown path");
        String user = q.get("user_id");
        if (user == null || !new File(dataDir, "api/" + q.getOrDefault("station", "")).isDirectory()) {
            throw new Reply(400, "station and user_id needed");
        }
        boolean has = false;
        for (JsonElement e : read(dataDir, "braze.json").getAsJsonObject().getAsJsonArray("users_with_email")) {
            has |= e.getAsString().equals(user);
        }
        JsonObject out = new JsonObject();
        out.addProperty("has_email", has);
        json(ex, out);
    }

    // ---- push settings: POST /twc/push/{register|unregister} ----

    /** Per device id: the alert types it registered (8 storm approaching, 3 lightning nearby), each with the location it sent. */
    private static final Map<String, Map<String, JsonObject>> pushRegistrations = new HashMap<>();

    /** The alert types the device {@code deviceId} has registered, each with the location the app sent for it. */
    public static synchronized Map<String, JsonObject> pushRegistrations(String deviceId) {
        return new HashMap<>(pushRegistrations.getOrDefault(deviceId, new HashMap<>()));
    }

    private static synchronized void twc(HttpExchange ex, List<String> p, String body) throws IOException, Reply {
        if (p.size() != 2 || !p.get(0).equals("push") || !(p.get(1).equals("register") || p.get(1).equals("unregister"))) {
            throw new Reply(404, "unknown path");
        }
        JsonObject b = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        JsonArray settings = b.getAsJsonArray("pushSettings");
        if (str(b, "siteCode").isEmpty() || str(b, "deviceId").isEmpty() || settings == null || settings.size() == 0) {
            throw new Reply(400, "siteCode, deviceId and pushSettings needed");
        }
        Map<String, JsonObject> device = pushRegistrations.computeIfAbsent(str(b, "deviceId"), k -> new HashMap<>());
        for (JsonElement e : settings) {
            JsonObject s = e.getAsJsonObject();
            if (p.get(1).equals("unregister")) {
                device.remove(str(s, "type"));
                continue;
            }
            JsonArray locs = s.getAsJsonArray("locs");
            if (locs == null || locs.size() == 0) throw new Reply(400, "a registration needs locs");
            // Only the first location of a setting is kept, and registering a type again replaces
            // it. Unregistering a type the device never had is no error.
            device.put(str(s, "type"), locs.get(0).getAsJsonObject());
        }
        json(ex, envelope(true, 200, null, JsonNull.INSTANCE));
    }

    // ---- click-tracking links: /clicks/<id> redirects to the deeplink it stands for ----

    private static void clicks(HttpExchange ex, List<String> p) throws IOException, Reply {
        JsonElement target = p.size() == 1 ? read(dataDir, "clicks.json").getAsJsonObject().get(p.get(0)) : null;
        if (target == null) throw new Reply(404, "unknown click link");
        ex.getResponseHeaders().add("Location", target.getAsString().replace("{{base}}", base));
        ex.sendResponseHeaders(302, -1);
        ex.close();
    }

    // ---- push SDK: /domain-settings/<app key>/native/android/config, /app-messages/subscriber?sdk_key=&piid= ----

    private static void pushConfig(HttpExchange ex, List<String> p) throws IOException, Reply {
        if (p.size() != 4 || !p.subList(1, 4).equals(List.of("native", "android", "config"))) throw new Reply(404, "unknown path");
        json(ex, pushApp(p.get(0)).get("config"));
    }

    /** The in-app messages of the app whose key is sdk_key, for the subscriber (the SDK's anonymous id) piid. */
    private static void appMessages(HttpExchange ex, List<String> p, Map<String, String> q) throws IOException, Reply {
        if (p.size() != 1 || !p.get(0).equals("subscriber")) throw new Reply(404, "unknown path");
        if (q.getOrDefault("piid", "").isEmpty()) throw new Reply(400, "piid needed");
        JsonObject out = new JsonObject();
        out.add("data", pushApp(q.getOrDefault("sdk_key", "")).get("app_messages"));
        json(ex, out);
    }

    /** The push SDK's data (config, in-app messages) of one app key, from push.json. */
    private static JsonObject pushApp(String appKey) throws IOException, Reply {
        JsonElement app = read(dataDir, "push.json").getAsJsonObject().get(appKey);
        if (app == null) throw new Reply(404, "unknown app key " + appKey);
        return app.getAsJsonObject();
    }

    // ---- media: pages in data/media, /media/<clip>.m3u8 (HLS, segments /media/<clip>/<n>.ts), /media/<clip>.mp4 ----
    // A clip with captions in data/media/<clip>.vtt has a multivariant /media/<clip>.m3u8: its stream
    // (/media/<clip>/stream.m3u8) and an English subtitle rendition (/media/<clip>/captions.m3u8).

    private static void media(HttpExchange ex, List<String> p) throws IOException, Reply {
        String name = p.get(0);
        File page = new File(dataDir, "media/" + name);
        // A file in data/media is served after {{base}} is replaced; a name holding ".." never
        // reaches it.
        if (p.size() == 1 && !name.contains("..") && page.isFile()) {
            send(ex, 200, name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream",
                    new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8).replace("{{base}}", base).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject clips = read(dataDir, "media.json").getAsJsonObject();
        String clip = name.replaceFirst("\\.(m3u8|mp4)$", "");
        if (!clips.has(clip)) throw new Reply(404, "unknown media " + name);
        int seconds = clips.get(clip).getAsInt();
        boolean captioned = new File(dataDir, "media/" + clip + ".vtt").isFile();
        // Segment n exists only for n below the clip length, so a 5 s clip has 0.ts to 4.ts.
        if (p.size() == 2 && p.get(1).matches("\\d+\\.ts") && Integer.parseInt(p.get(1).replace(".ts", "")) < seconds) {
            send(ex, 200, "video/mp2t", silentTransportStream(Integer.parseInt(p.get(1).replace(".ts", ""))));
        } else if (p.size() == 1 && name.endsWith(".m3u8") && captioned) {
            send(ex, 200, "application/vnd.apple.mpegurl", ("#EXTM3U\n#EXT-X-MEDIA:TYPE=SUBTITLES,GROUP-ID=\"cc\",NAME=\"English\",LANGUAGE=\"en\",URI=\"/media/"
                    + clip + "/captions.m3u8\"\n#EXT-X-STREAM-INF:BANDWIDTH=32000,SUBTITLES=\"cc\"\n/media/" + clip + "/stream.m3u8\n").getBytes(StandardCharsets.UTF_8));
        } else if (p.size() == 2 && p.get(1).equals("captions.m3u8") && captioned) {
            send(ex, 200, "application/vnd.apple.mpegurl", ("#EXTM3U\n#EXT-X-TARGETDURATION:" + seconds + "\n#EXTINF:" + seconds + ".0,\n/media/"
                    + clip + ".vtt\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));
        } else if (p.size() == 1 && name.endsWith(".m3u8") || p.size() == 2 && p.get(1).equals("stream.m3u8") && captioned) {
            StringBuilder m = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:1\n#EXT-X-MEDIA-SEQUENCE:0\n");
            for (int i = 0; i < seconds; i++) m.append("#EXTINF:1.0,\n/media/").append(clip).append('/').append(i).append(".ts\n");
            send(ex, 200, "application/vnd.apple.mpegurl", m.append("#EXT-X-ENDLIST\n").toString().getBytes(StandardCharsets.UTF_8));
        } else if (p.size() == 1 && name.endsWith(".mp4")) {
            send(ex, 200, "video/mp4", silentMp4(seconds));
        } else {
            throw new Reply(404, "unknown media " + String.join("/", p));
        }
    }

    /** One silent MPEG-1 Layer III frame (32 kbit/s, 48 kHz, mono): 1152 samples, 24 ms, 2160 ticks of 90 kHz. */
    private static final byte[] SILENT_FRAME = Arrays.copyOf(HexFormat.of().parseHex("fffb14c0"), 96);

    /** Second n of a silent MPEG-TS stream: PAT, PMT (program 1: MPEG audio on PID 0x101), then one PES packet for each frame of that second (125 frames in 3 s); the PAT and PMT sections end in their CRC-32. */
    private static byte[] silentTransportStream(int n) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Each segment repeats PAT and PMT, so a player can demux any segment on its own; their
        // continuity counter is the segment number.
        tsPacket(out, 0, n, HexFormat.of().parseHex("0000b00d0001c100000001e100e8f95e7d"));
        tsPacket(out, 0x100, n, HexFormat.of().parseHex("0002b0120001c10000e101f00003e101f0008dff3411"));
        // Integer division spreads the 125 frames of each 3 s: second 0 holds frames 0 to 40,
        // second 1 holds 41 to 82, and second 2 holds 83 to 124.
        for (int f = n * 125 / 3; f < (n + 1) * 125 / 3; f++) {
            long pts = f * 2160L;
            byte[] pes = Arrays.copyOf(HexFormat.of().parseHex("000001c000688080050000000000"), 14 + SILENT_FRAME.length);
            // The 33-bit PTS is spread over five bytes with marker bits, as the PES header
            // requires; frame 41 gets 88560 ticks.
            pes[9] = (byte) (0x21 | (pts >> 29) & 0x0E);
            pes[10] = (byte) (pts >> 22);
            pes[11] = (byte) (0x01 | (pts >> 14) & 0xFE);
            pes[12] = (byte) (pts >> 7);
            pes[13] = (byte) (0x01 | (pts << 1) & 0xFE);
            System.arraycopy(SILENT_FRAME, 0, pes, 14, SILENT_FRAME.length);
            tsPacket(out, 0x101, f, pes);
        }
        return out.toByteArray();
    }

    /** A TS packet that starts a payload unit, filled to 188 bytes by its adaptation field. */
    private static void tsPacket(ByteArrayOutputStream out, int pid, int counter, byte[] payload) {
        byte[] ts = new byte[188];
        Arrays.fill(ts, (byte) 0xFF);
        ts[0] = 0x47;
        ts[1] = (byte) (0x40 | pid >> 8);
        ts[2] = (byte) pid;
        ts[3] = (byte) (0x30 | counter & 0x0F);
        // A 110-byte PES (a 14-byte header and a 96-byte frame) gives an adaptation field length
        // of 73, and the 0xFF fill pads the bytes before the payload.
        ts[4] = (byte) (183 - payload.length);
        ts[5] = 0;
        System.arraycopy(payload, 0, ts, 188 - payload.length, payload.length);
        out.write(ts, 0, 188);
    }

    /** An MP4 of the given length with one track of silent MPEG audio frames; mdat comes first, so they start at byte 32. */
    private static byte[] silentMp4(int seconds) {
        // 10 s gives 416 frames, the same 125 frames per 3 s as the segments.
        int frames = seconds * 125 / 3;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        box(out, "ftyp", new byte[] {'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'});
        ByteArrayOutputStream mdat = new ByteArrayOutputStream();
        for (int i = 0; i < frames; i++) mdat.write(SILENT_FRAME, 0, SILENT_FRAME.length);
        box(out, "mdat", mdat.toByteArray());
        byte[] mvhd = new byte[100];
        putInt(mvhd, 12, 1000);
        putInt(mvhd, 16, seconds * 1000);
        putInt(mvhd, 20, 0x00010000);
        mvhd[24] = 1;
        putInt(mvhd, 36, 0x00010000);
        putInt(mvhd, 52, 0x00010000);
        putInt(mvhd, 68, 0x40000000);
        putInt(mvhd, 96, 2);
        byte[] tkhd = new byte[84];
        tkhd[3] = 3;
        putInt(tkhd, 12, 1);
        putInt(tkhd, 20, seconds * 1000);
        tkhd[36] = 1;
        putInt(tkhd, 40, 0x00010000);
        putInt(tkhd, 56, 0x00010000);
        putInt(tkhd, 72, 0x40000000);
        byte[] mdhd = new byte[24];
        putInt(mdhd, 12, 48000);
        // The media duration is counted in samples at 48 kHz: 416 frames × 1152 = 479232.
        putInt(mdhd, 16, frames * 1152);
        putInt(mdhd, 20, 0x55C40000);
        String n = String.format("%08x", frames);
        ByteArrayOutputStream stbl = new ByteArrayOutputStream();
        box(stbl, "stsd", HexFormat.of().parseHex("0000000000000001000000242e6d7033000000000000000100000000000000000001001000000000bb800000"));
        box(stbl, "stts", HexFormat.of().parseHex("0000000000000001" + n + "00000480"));
        box(stbl, "stsc", HexFormat.of().parseHex("000000000000000100000001" + n + "00000001"));
        box(stbl, "stsz", HexFormat.of().parseHex("0000000000000060" + n));
        // The offset 32 is the 24-byte ftyp box plus the 8-byte mdat header, where the first frame
        // starts.
        box(stbl, "stco", HexFormat.of().parseHex("000000000000000100000020"));
        ByteArrayOutputStream minf = new ByteArrayOutputStream();
        box(minf, "smhd", new byte[8]);
        box(minf, "dinf", HexFormat.of().parseHex("0000001c6472656600000000000000010000000c75726c2000000001"));
        box(minf, "stbl", stbl.toByteArray());
        ByteArrayOutputStream mdia = new ByteArrayOutputStream();
        box(mdia, "mdhd", mdhd);
        box(mdia, "hdlr", HexFormat.of().parseHex("0000000000000000736f756e00000000000000000000000000"));
        box(mdia, "minf", minf.toByteArray());
        ByteArrayOutputStream trak = new ByteArrayOutputStream();
        box(trak, "tkhd", tkhd);
        box(trak, "mdia", mdia.toByteArray());
        ByteArrayOutputStream moov = new ByteArrayOutputStream();
        box(moov, "mvhd", mvhd);
        box(moov, "trak", trak.toByteArray());
        box(out, "moov", moov.toByteArray());
        return out.toByteArray();
    }

    private static void box(ByteArrayOutputStream out, String type, byte[] payload) {
        byte[] size = new byte[4];
        putInt(size, 0, payload.length + 8);
        out.write(size, 0, 4);
        out.write(type.getBytes(StandardCharsets.US_ASCII), 0, 4);
        out.write(payload, 0, payload.length);
    }

    private static void putInt(byte[] b, int at, int v) {
        b[at] = (byte) (v >>> 24);
        b[at + 1] = (byte) (v >>> 16);
        b[at + 2] = (byte) (v >>> 8);
        b[at + 3] = (byte) v;
    }

    // ---- helpers ----

    private static JsonObject envelope(boolean success, int code, String err, JsonElement data) {
        JsonObject h = new JsonObject();
        h.addProperty("success", success);
        h.addProperty("code", code);
        h.addProperty("err", err);
        JsonObject env = new JsonObject();
        env.add("head", h);
        env.add("data", data);
        return env;
    }

    /** A data file with "{{base}}" replaced by this server's address; a missing file is a 404. */
    private static JsonElement read(File dir, String name) throws IOException, Reply {
        File f = new File(dir, name);
        if (name.contains("..") || !f.isFile()) throw new Reply(404, "not found: " + name);
        String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("{{base}}", base));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void json(HttpExchange ex, JsonElement body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }
}
