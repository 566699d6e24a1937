package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend server (our own code, written from the app's calls).
 * Requests are /&lt;area&gt;/&lt;fieldName&gt;[/more]; the area segment is ignored, so all areas
 * share one in-memory store loaded from seed.json. Uploaded files are kept in memory and served
 * under /files/.
 */
public class StubServer {
    /** A route handler; it returns a Resp, or data to wrap in the {code,message,data} envelope. */
    public interface H {
        Object handle(Req r) throws Exception;
    }

    private static StubServer instance;

    final Store store = new Store();
    final Map<String, H> routes = new HashMap<>();
    final Set<String> open = new HashSet<>();
    /** access token -> account id. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** relative path -> file bytes. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private HttpServer http;
    private int port;

    /** Starts the server once (later calls return the running instance). */
    public static synchronized StubServer start() {
        if (instance == null) {
            StubServer s = new StubServer();
            s.run(Integer.getInteger("stub.port", 8089));
            instance = s;
        }
        return instance;
    }

    /** Stops the running server; the next start() loads the seed again. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance = null;
        }
    }

    public static void main(String[] args) {
        start();
        System.out.println("stub server on http://127.0.0.1:" + instance.port + "/");
    }

    /** The data store, for tests that check what was saved. */
    public Store store() {
        return store;
    }

    public int port() {
        return port;
    }

    private void run(int p) {
        try (InputStream in = seed()) {
            store.load(in);
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", p), 0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        port = http.getAddress().getPort();
        Dom.st = store;
        LoginApi.register(this);
        CrmApi.register(this);
        DeviceApi.register(this);
        CheckApi.register(this);
        DangerApi.register(this);
        StatsApi.register(this);
        NewsApi.register(this);
        FileApi.register(this);
        http.createContext("/", this::serve);
        http.start();
    }

    /** seed.json: system property stub.seed, the classpath, or stubs/server/ below the working dir. */
    private static InputStream seed() throws Exception {
        String prop = System.getProperty("stub.seed");
        if (prop != null) return new FileInputStream(prop);
        InputStream in = StubServer.class.getResourceAsStream("/seed.json");
        if (in != null) return in;
        for (String c : new String[]{"stubs/server/seed.json", "seed.json", "../seed.json"}) {
            if (Files.exists(Path.of(c))) return new FileInputStream(c);
        }
        throw new IllegalStateException("seed.json not found (set -Dstub.seed=...)");
    }

    void on(String name, H h) {
        routes.put(name, h);
    }

    /** A route that needs no Authorization header. */
    void open(String name, H h) {
        routes.put(name, h);
        open.add(name);
    }

    private void serve(HttpExchange ex) {
        Resp resp;
        String path = ex.getRequestURI().getPath();
        try {
            resp = dispatch(ex, path);
        } catch (Exception e) {
            e.printStackTrace();
            resp = Resp.json(500, msg(500, "服务器异常: " + e));
        }
        System.out.println(ex.getRequestMethod() + " " + path + " -> " + resp.status);
        try {
            ex.getResponseHeaders().set("Content-Type", resp.type);
            ex.sendResponseHeaders(resp.status, resp.body.length == 0 ? -1 : resp.body.length);
            if (resp.body.length > 0) ex.getResponseBody().write(resp.body);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ex.close();
    }

    private synchronized Resp dispatch(HttpExchange ex, String path) throws Exception {
        List<String> segs = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) segs.add(URLDecoder.decode(s, StandardCharsets.UTF_8));
        if (segs.size() >= 2 && segs.get(0).equals("files")) return FileApi.file(this, String.join("/", segs.subList(1, segs.size())));
        if (segs.size() < 2 || !routes.containsKey(segs.get(1))) return Resp.json(404, msg(404, "没有该接口: " + path));
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.name = segs.get(1);
        r.rest = segs.subList(2, segs.size());
        r.host = ex.getRequestHeaders().getFirst("Host");
        parseQuery(ex.getRequestURI().getRawQuery(), r.p);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) parseMultipart(body, type, r);
        else parseQuery(new String(body, StandardCharsets.UTF_8), r.p);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.toLowerCase().startsWith("bearer ")) {
            r.token = auth.substring(7).trim();
            r.user = store.get("accounts", tokens.get(r.token));
        }
        if (r.user == null && !open.contains(r.name)) return Resp.json(401, LoginApi.unauthorized());
        Object out = routes.get(r.name).handle(r);
        return out instanceof Resp ? (Resp) out : Resp.json(200, ok(out));
    }

    private static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), StandardCharsets.UTF_8);
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static final Pattern DISP = Pattern.compile("name=\"([^\"]*)\"(?:; *filename=\"([^\"]*)\")?");

    /** multipart/form-data: the "file" part becomes r.file, other parts become params. */
    private static void parseMultipart(byte[] body, String type, Req r) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            Matcher m = DISP.matcher(part.substring(0, head));
            if (!m.find()) continue;
            String data = part.substring(head + 4);
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(2) != null) {
                r.file = bytes;
                r.fileName = new String(m.group(2).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            } else {
                r.p.put(m.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- envelope helpers ----

    static JsonObject ok(Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", "操作成功");
        if (data != null) o.add("data", data instanceof JsonElement ? (JsonElement) data : new Gson().toJsonTree(data));
        return o;
    }

    static JsonObject msg(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** An envelope with a non-200 code (HTTP 200). */
    static Resp fail(int code, String message) {
        return Resp.json(200, msg(code, message));
    }

    /** A reply with its own HTTP status and body. */
    public static class Resp {
        int status;
        String type;
        byte[] body;

        Resp(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }

        static Resp json(int status, JsonElement body) {
            return new Resp(status, "application/json;charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
        }

        static Resp html(String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                    + "content=\"width=device-width,initial-scale=1\"><title>" + esc(title) + "</title></head><body><h3>"
                    + esc(title) + "</h3>" + body + "</body></html>";
            return new Resp(200, "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** One request: its field name, extra path segments, params (query + form), user and upload. */
    public static class Req {
        String method, name, host, token, fileName;
        List<String> rest;
        final Map<String, String> p = new LinkedHashMap<>();
        JsonObject user;
        byte[] file;

        /** A param ("" when absent). */
        String p(String k) {
            return p.getOrDefault(k, "");
        }

        /** The first non-empty of several params. */
        String any(String... keys) {
            for (String k : keys) if (!p(k).isEmpty()) return p(k);
            return "";
        }

        /** Extra path segment i ("" when absent). */
        String seg(int i) {
            return rest.size() > i ? rest.get(i) : "";
        }

        String uid() {
            return Store.s(user, "id");
        }

        JsonObject page(Store.Q q) {
            return q.page(p("current"), p("size"));
        }

        /** The non-empty params as a JSON object, nesting "a.b" and "a[0].b" names. */
        JsonObject form(String... only) {
            List<String> keep = Arrays.asList(only);
            JsonObject root = new JsonObject();
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (e.getValue().isEmpty() || (only.length > 0 && !keep.contains(e.getKey()))) continue;
                put(root, e.getKey().split("\\."), 0, e.getValue());
            }
            return root;
        }

        private static final Pattern IDX = Pattern.compile("(.*)\\[(\\d+)]");

        private static void put(JsonObject cur, String[] parts, int i, String v) {
            String k = parts[i];
            boolean last = i == parts.length - 1;
            Matcher m = IDX.matcher(k);
            if (m.matches()) {
                k = m.group(1);
                int idx = Integer.parseInt(m.group(2));
                if (!cur.has(k) || !cur.get(k).isJsonArray()) cur.add(k, new JsonArray());
                JsonArray arr = cur.getAsJsonArray(k);
                while (arr.size() <= idx) arr.add(new JsonObject());
                if (last) arr.set(idx, new JsonPrimitive(v));
                else put(arr.get(idx).getAsJsonObject(), parts, i + 1, v);
            } else if (last) {
                cur.addProperty(k, v);
            } else {
                if (!cur.has(k) || !cur.get(k).isJsonObject()) cur.add(k, new JsonObject());
                put(cur.getAsJsonObject(k), parts, i + 1, v);
            }
        }
    }
}
