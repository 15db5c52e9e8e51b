/*
 * Stand-in for the app's remote services, for local runs and tests: the API server under /api/
 * (login, categories, videos-by-category, video, like.php, ads, get-update), the short-video feed
 * at /feed, and the media host at /media/** (small real files made once by Debian's ffmpeg).
 * Catalogue data comes from stubserver/data.json on the class path.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class StubServer {

    static final int PAGE_SIZE = 4;
    static final int FEED_SIZE = 10;
    static final String JSON = "application/json; charset=utf-8";
    static final Set<String> FORM_CALLS = Set.of("categories", "videos-by-category", "video", "ads", "get-update");
    static final Map<String, String> MEDIA_TYPES = Map.of(
            "mp4", "video/mp4", "jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png");

    private final String secret;
    private final String appId;
    private final JsonObject data;
    private final HttpServer server;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> likes = new ConcurrentHashMap<>();
    private final Map<String, Integer> feedCursors = new ConcurrentHashMap<>();
    private final Map<String, Path> mediaFiles = new HashMap<>();
    private final Path mediaDir;
    private final SecureRandom random = new SecureRandom();

    private StubServer(int port, String secret, String appId) throws IOException {
        this.secret = secret;
        this.appId = appId;
        try (InputStream in = StubServer.class.getResourceAsStream("/stubserver/data.json")) {
            if (in == null) throw new IOException("stubserver/data.json not on the class path");
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        mediaDir = Files.createTempDirectory("stubserver-media");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/api/", ex -> handle(ex, this::api));
        server.createContext("/feed", ex -> handle(ex, this::feed));
        server.createContext("/media/", ex -> handle(ex, this::media));
        server.setExecutor(pool);
    }

    /** Binds 127.0.0.1:port (0 picks a free port) and returns the running server. */
    public static StubServer start(int port, String secret, String appId) throws IOException {
        StubServer s = new StubServer(port, secret, appId);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
        synchronized (this) {
            for (Path p : mediaFiles.values()) p.toFile().delete();
            mediaDir.toFile().delete();
        }
    }

    /** Runs until killed; system properties stub.port (default 18089), secret.key, app.id. */
    public static void main(String[] args) throws IOException {
        String secret = System.getProperty("secret.key");
        String appId = System.getProperty("app.id");
        if (secret == null || appId == null) {
            System.err.println("usage: java -Dsecret.key=... -Dapp.id=... [-Dstub.port=18089] stubserver.StubServer");
            System.exit(2);
        }
        StubServer s = start(Integer.getInteger("stub.port", 18089), secret, appId);
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("stub server listening on http://127.0.0.1:" + s.port());
    }

    interface Handler {
        void run(HttpExchange ex) throws IOException;
    }

    private static void handle(HttpExchange ex, Handler h) {
        try (ex) {
            h.run(ex);
        } catch (Exception e) {
            try {
                sendJson(ex, 500, message(String.valueOf(e)));
            } catch (IOException ignored) {
                // headers already sent; the exchange is closed by try-with-resources
            }
        }
    }

    // ---- /api/ ----

    private void api(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        if (!"POST".equals(ex.getRequestMethod())) {
            sendJson(ex, 405, message("Method not allowed"));
            return;
        }
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (name.equals("login")) {
            if (!secret.equals(form(body).get("secrateKey"))) {
                sendJson(ex, 401, message("Invalid secret key"));
                return;
            }
            sendJson(ex, 200, login());
            return;
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring(7))) {
            sendJson(ex, 401, message("Unauthorized"));
            return;
        }
        if (name.equals("like.php")) {
            JsonElement vid = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject().get("vid");
            if (vid == null || vid.isJsonNull()) {
                sendJson(ex, 400, message("Missing vid"));
                return;
            }
            JsonObject o = new JsonObject();
            o.add("vid", vid);
            o.addProperty("likes", likes.merge(vid.getAsString(), 1, Integer::sum));
            sendJson(ex, 200, o);
            return;
        }
        Map<String, String> form = form(body);
        if (!FORM_CALLS.contains(name)) {
            sendJson(ex, 404, message("Not found"));
            return;
        }
        JsonObject answer;
        if (!appId.equals(form.get("appid"))) {
            answer = message("Invalid app id");
            if (name.equals("videos-by-category")) answer.addProperty("next_page", "0");
        } else if (name.equals("categories")) {
            answer = withData(data.getAsJsonArray("categories").deepCopy());
        } else if (name.equals("videos-by-category")) {
            answer = videosByCategory(form);
        } else if (name.equals("video")) {
            answer = videoOptions(form.get("id"));
        } else if (name.equals("ads")) {
            JsonArray ads = data.getAsJsonArray("ads").deepCopy();
            for (JsonElement ad : ads) ad.getAsJsonObject().addProperty("appid", appId);
            answer = withData(ads);
        } else {
            answer = withData(data.getAsJsonArray("updates").deepCopy());
        }
        sendJson(ex, 200, answer);
    }

    private JsonObject login() {
        byte[] raw = new byte[24];
        random.nextBytes(raw);
        StringBuilder token = new StringBuilder();
        for (byte b : raw) token.append(String.format("%02x", b));
        tokens.add(token.toString());
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token.toString());
        o.addProperty("token_type", "Bearer");
        o.addProperty("expires_at", LocalDateTime.now().plusDays(1)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("login").entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    /**
     * Leaves out every id in `ids` ("a,b|c,d|"), then skips what `page` still asks to skip once the
     * left-out ids are counted, so both id-driven and page-only paging give the next PAGE_SIZE.
     */
    private JsonObject videosByCategory(Map<String, String> form) {
        String cid = form.getOrDefault("cid", "");
        Set<String> seen = new HashSet<>(Arrays.asList(form.getOrDefault("ids", "").split("[|,]")));
        int page;
        try {
            page = Math.max(1, Integer.parseInt(form.getOrDefault("page", "1").trim()));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int all = 0;
        List<JsonObject> left = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (!cid.equals(v.get("cid").getAsString())) continue;
            all++;
            if (!seen.contains(v.get("id").getAsString())) left.add(v);
        }
        int skip = Math.max(0, (page - 1) * PAGE_SIZE - (all - left.size()));
        if (skip >= left.size()) {
            JsonObject o = message("No data");
            o.addProperty("next_page", "0");
            return o;
        }
        int end = Math.min(left.size(), skip + PAGE_SIZE);
        JsonArray list = new JsonArray();
        List<String> ids = new ArrayList<>();
        for (JsonObject v : left.subList(skip, end)) {
            JsonObject item = v.deepCopy();
            item.remove("cid");
            item.remove("opt");
            list.add(item);
            ids.add(v.get("id").getAsString());
        }
        JsonObject o = withData(list);
        o.addProperty("next_page", end < left.size() ? String.valueOf(page + 1) : "0");
        o.addProperty("ids", String.join(",", ids));
        return o;
    }

    private JsonObject videoOptions(String id) {
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            if (v.get("id").getAsString().equals(id)) {
                JsonArray list = new JsonArray();
                list.add(data.getAsJsonObject("options").getAsJsonObject(v.get("opt").getAsString()).deepCopy());
                JsonObject o = new JsonObject();
                o.add("data", list);
                return o;
            }
        }
        return message("No data");
    }

    // ---- /feed ----

    /** Hands each x-userid the next FEED_SIZE entries of the feed list, wrapping at the end. */
    private void feed(HttpExchange ex) throws IOException {
        String user = ex.getRequestHeaders().getFirst("x-userid");
        if (!"GET".equals(ex.getRequestMethod()) || !ex.getRequestURI().getPath().equals("/feed")) {
            sendJson(ex, 404, message("Not found"));
            return;
        }
        if (user == null) {
            sendJson(ex, 400, message("Missing x-userid"));
            return;
        }
        JsonArray list = data.getAsJsonArray("feed");
        int n = list.size();
        int[] start = new int[1];
        feedCursors.compute(user, (k, c) -> {
            start[0] = c == null ? 0 : c;
            return (start[0] + FEED_SIZE) % n;
        });
        String base = "http://127.0.0.1:" + port() + "/media/feed/";
        JsonArray feeds = new JsonArray();
        for (int i = 0; i < FEED_SIZE; i++) {
            JsonObject entry = list.get((start[0] + i) % n).getAsJsonObject();
            String name = entry.get("name").getAsString();
            JsonObject f = new JsonObject();
            f.addProperty("thumbnail", base + name + ".jpg");
            f.addProperty("download_url", base + name + ".mp4");
            f.add("owner_name", entry.get("owner_name"));
            feeds.add(f);
        }
        JsonObject o = new JsonObject();
        o.add("feeds", feeds);
        sendJson(ex, 200, o);
    }

    // ---- /media/ ----

    private void media(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        if (!"GET".equals(ex.getRequestMethod()) || path.lastIndexOf('.') < path.lastIndexOf('/')
                || !MEDIA_TYPES.containsKey(ext)) {
            sendJson(ex, 404, message("Not found"));
            return;
        }
        // The file name in the path is ignored: any path with the same extension (for example
        // /media/feed/a.mp4 and /media/feed/b.mp4) gets the same clip that ffmpeg generated in
        // this stub, unlike a real media host, which serves the file the path names.
        byte[] bytes = Files.readAllBytes(mediaFile(ext));
        ex.getResponseHeaders().set("Content-Type", MEDIA_TYPES.get(ext));
        ex.sendResponseHeaders(200, bytes.length);
        ex.getResponseBody().write(bytes);
    }

    /** One file per extension, made by ffmpeg on first use and reused after. */
    private synchronized Path mediaFile(String ext) throws IOException {
        Path done = mediaFiles.get(ext);
        if (done != null) return done;
        Path target = mediaDir.resolve("media." + ext);
        Path tmp = mediaDir.resolve("tmp." + ext);
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-nostdin", "-y", "-v", "error"));
        if (ext.equals("mp4")) {
            cmd.addAll(List.of("-f", "lavfi", "-i", "testsrc=size=160x120:rate=25:duration=2",
                    "-f", "lavfi", "-i", "sine=frequency=440:duration=2",
                    "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p",
                    "-c:a", "aac", "-shortest", "-movflags", "+faststart"));
        } else {
            cmd.addAll(List.of("-f", "lavfi", "-i", "testsrc=size=160x120", "-frames:v", "1"));
        }
        cmd.add(tmp.toString());
        try {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
                p.destroyForcibly();
                throw new IOException("ffmpeg could not make a ." + ext + " file");
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        Files.move(tmp, target, StandardCopyOption.REPLACE_EXISTING);
        mediaFiles.put(ext, target);
        return target;
    }

    // ---- helpers ----

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private static JsonObject withData(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("data", list);
        o.addProperty("message", "ok");
        return o;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> map = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static void sendJson(HttpExchange ex, int code, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", JSON);
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
    }
}
