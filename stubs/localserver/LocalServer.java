package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the platform's REST server (not the real one): a small HTTP server on this machine that
 * keeps its state in memory and does the work of each endpoint the app calls. Paths are relative to
 * GetApiUrl.URL ("/api/"), arguments are query parameters, and every reply is
 * {"ErrorCode":…, "message":…, "data":…}. Requests are checked against the app's signature (token) and
 * the caller's login session (uid + identifiers): a session replaced by a newer login gets 100002.
 * The platform's configuration and the accounts only the platform creates come from platform.json
 * beside this file. Run it alone with `main` (port as the first argument or -Dhk.port, default 8089), or start it from a test.
 */
public class LocalServer {

    static final String KEY = "hk_app_android_key";
    public static final int FORCED_OFFLINE = 100002;

    final Gson gson = new GsonBuilder().serializeNulls().create();
    Platform platform;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private HttpServer http;

    /** One endpoint: reads the request, changes the state and returns the "data" of the reply. */
    public interface Endpoint {
        Object handle(Request request);
    }

    /** A refusal: the reply carries this ErrorCode and message. */
    public static class Refusal extends RuntimeException {
        final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }

        public Refusal(String message) {
            this(1, message);
        }
    }

    /** A reply whose fields stand beside ErrorCode and message instead of under "data" (as ScanBean reads them). */
    public static class TopLevel {
        final JsonObject fields;

        public TopLevel(JsonObject fields) {
            this.fields = fields;
        }
    }

    /** The parsed request and, for signed-in calls, its user. */
    public static class Request {
        public final String path;
        public final Map<String, String> params;
        public final Map<String, byte[]> files;
        Platform.User user;

        Request(String path, Map<String, String> params, Map<String, byte[]> files) {
            this.path = path;
            this.params = params;
            this.files = files;
        }

        public String get(String name) {
            return params.get(name);
        }

        public String require(String name) {
            String value = params.get(name);
            if (value == null || value.trim().isEmpty()) {
                throw new Refusal("缺少参数 " + name);
            }
            return value;
        }

        public int getInt(String name, int defaultValue) {
            String value = params.get(name);
            try {
                return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new Refusal("参数错误 " + name);
            }
        }

        /** The signed-in user; refuses calls made without a login. */
        public Platform.User user() {
            if (user == null) {
                throw new Refusal(100001, "请先登录");
            }
            return user;
        }
    }

    public LocalServer(Platform platform) {
        this.platform = platform;
        platform.register(this);
    }

    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    public static LocalServer start(int port) throws IOException {
        LocalServer server = new LocalServer(Platform.load());
        server.listen(port);
        return server;
    }

    public void listen(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public Platform platform() {
        return platform;
    }

    /** Starts again from platform.json, forgetting every account, order and code made since. */
    public synchronized void reset() throws IOException {
        synchronized (platform) {
            endpoints.clear();
            platform = Platform.load();
            platform.register(this);
        }
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = parseQuery(exchange.getRequestURI().getRawQuery());
            Map<String, String> form = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] body = readAll(exchange.getRequestBody());
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), form, files);
            } else if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                form.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            }
            if (path.startsWith("/api/")) {
                reply(exchange, 200, "application/json", gson.toJson(call(path.substring(5), params, form, files)));
            } else if (path.startsWith("/uploads/") && platform.uploads.containsKey(path.substring(9))) {
                reply(exchange, 200, "image/png", platform.uploads.get(path.substring(9)));
            } else {
                // Web pages of the platform: a plain page naming what was asked for.
                String title = path.substring(path.lastIndexOf('/') + 1);
                reply(exchange, 200, "text/html; charset=utf-8",
                        ("<html><head><title>" + title + "</title></head><body><h1>" + title + "</h1></body></html>")
                                .getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    /** Runs one endpoint and wraps its result in the reply envelope. */
    public JsonObject call(String name, Map<String, String> params, Map<String, byte[]> files) {
        return call(name, params, new HashMap<>(), files);
    }

    /** The same, with the text fields of a multipart or form body (the app's signature covers the query only). */
    public JsonObject call(String name, Map<String, String> params, Map<String, String> form, Map<String, byte[]> files) {
        JsonObject reply = new JsonObject();
        synchronized (platform) {
            try {
                Endpoint endpoint = endpoints.get(name);
                if (endpoint == null) {
                    System.out.println("[local server] no endpoint " + name + " " + params.keySet());
                    throw new Refusal(404, "接口不存在 " + name);
                }
                if (params.containsKey("token") && !params.get("token").equals(sign(params))) {
                    throw new Refusal(100003, "签名错误");
                }
                params.putAll(form);
                Request request = new Request(name, params, files);
                request.user = platform.session(params.get("uid"), params.get("identifiers"));
                Object data = endpoint.handle(request);
                reply.addProperty("ErrorCode", 0);
                reply.addProperty("message", "成功");
                if (data instanceof TopLevel) {
                    ((TopLevel) data).fields.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
                } else if (data != null) {
                    reply.add("data", data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data));
                }
            } catch (Refusal refusal) {
                reply.addProperty("ErrorCode", refusal.code);
                reply.addProperty("message", refusal.getMessage());
            }
        }
        return reply;
    }

    /** The app's request signature: MD5 of the other parameters' values, sorted by name, each + "|", + KEY. */
    static String sign(Map<String, String> params) {
        List<String> names = new ArrayList<>(params.keySet());
        names.remove("token");
        Collections.sort(names);
        StringBuilder base = new StringBuilder();
        for (String name : names) {
            base.append(params.get(name)).append('|');
        }
        return md5(base.append(KEY).toString());
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw == null) {
            return params;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!params.containsKey(name)) {
                params.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return params;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            int nameAt = headers.indexOf("name=\"");
            if (nameAt < 0) {
                continue;
            }
            String name = headers.substring(nameAt + 6, headers.indexOf('"', nameAt + 6));
            if (headers.contains("filename=\"")) {
                files.put(name, content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void reply(HttpExchange exchange, int status, String type, String json) throws IOException {
        reply(exchange, status, type + "; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        LocalServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("hk.port", 8089));
        System.out.println("local platform server on " + server.url() + " (app setting: -Dhk.server=" + server.url() + ")");
    }
}
