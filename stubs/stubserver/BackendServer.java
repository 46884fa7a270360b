/*
 * Stand-in for the app's backend servers (the REST host, the upload host, the IP lookup and the translation
 * service), which can't be had here. An HTTP server on a loopback port that keeps its state in memory, loaded
 * from seed.json beside this file, and speaks the protocol as the app's own code writes and reads it:
 * @Body requests AES-encoded by mutils/http/ProxyPostHttpRequest, replies AES-encoded in the envelope
 * errorcode / message / result. The app is pointed at it by the system property "moka.server"
 * (mutils/http/ClientManager). The endpoints are registered by the *Api classes of this package.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.norsanex.mutils.AESUtil;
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
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendServer {

    public static final String OK = "00000:ok";
    public static final String NO_MORE = "10007";

    /** One endpoint: returns the reply for a request. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** A reply sent as it is, not AES-encoded (the IP lookup and translation services, files). */
    public static class Raw {
        final byte[] body;
        final String type;

        public Raw(byte[] body, String type) {
            this.body = body;
            this.type = type;
        }

        public static Raw json(Object value) {
            return new Raw(GSON.toJson(value).getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    /** The request with every parameter it carries: query, form fields, AES body JSON and multipart text parts. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String get(String name) {
            String v = params.get(name);
            return v != null ? v : params.get(name.toLowerCase());
        }

        public String get(String name, String orElse) {
            String v = get(name);
            return v == null || v.isEmpty() ? orElse : v;
        }

        public int getInt(String name, int orElse) {
            try {
                return Integer.parseInt(get(name, String.valueOf(orElse)).trim());
            } catch (NumberFormatException e) {
                return orElse;
            }
        }

        /** An absolute URL for a path of this server (e.g. "files/x.jpg"); absolute URLs and "" stay as they are. */
        public String url(String pathOrUrl) {
            if (pathOrUrl == null || pathOrUrl.isEmpty() || pathOrUrl.contains("://")) {
                return pathOrUrl;
            }
            return "http://" + headers.get("host") + "/" + pathOrUrl;
        }

        /** The signed-in user as the app's headers tell it (AddInfoInterceptor), 0 when none. */
        public int userId() {
            try {
                return Integer.parseInt(headers.getOrDefault("userid", "0"));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final State state;
    private final Map<String, Handler> handlers = new HashMap<>();
    private HttpServer server;

    public BackendServer() {
        this(State.fromSeed());
    }

    public BackendServer(State state) {
        this.state = state;
        on("files/*", r -> {
            String name = r.path.substring(r.path.indexOf('/') + 1);
            byte[] bytes = state.file(name);
            if (bytes == null) {
                throw new java.io.FileNotFoundException(r.path);
            }
            String type = java.net.URLConnection.guessContentTypeFromName(name);
            return new Raw(bytes, type != null ? type : "application/octet-stream");
        });
        AccountApi.register(this);
        FeedApi.register(this);
        CreateApi.register(this);
    }

    /** Paths are matched without case: the app's interface spells them both ways. "dir/*" takes every path under dir/. */
    public void on(String path, Handler handler) {
        handlers.put(path.toLowerCase(), handler);
    }

    /** Starts on a free loopback port; returns the base URL to give the app as "moka.server". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "text/plain; charset=utf-8";
        int status = 200;
        try {
            Request request = parse(ex);
            Handler handler = handlers.get(request.path.toLowerCase());
            if (handler == null && request.path.indexOf('/') > 0) {
                handler = handlers.get(request.path.substring(0, request.path.indexOf('/') + 1).toLowerCase() + "*");
            }
            if (handler == null) {
                status = 404;
                out = ("no endpoint " + request.path).getBytes(StandardCharsets.UTF_8);
            } else {
                Object reply = handler.handle(request);
                if (reply instanceof Raw) {
                    out = ((Raw) reply).body;
                    type = ((Raw) reply).type;
                } else {
                    out = AESUtil.encode(GSON.toJson(reply)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (java.io.FileNotFoundException e) {
            status = 404;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Request parse(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Request r = new Request(path);
        ex.getRequestHeaders().forEach((k, v) -> r.headers.put(k.toLowerCase(), v.get(0)));
        putQuery(r.params, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String contentType = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length == 0 || contentType == null) {
            return r;
        }
        if (contentType.startsWith("application/x-www-form-urlencoded")) {
            putQuery(r.params, new String(body, StandardCharsets.UTF_8));
        } else if (contentType.contains("boundary=")) {
            Multipart.parse(body, contentType.substring(contentType.indexOf("boundary=") + 9), r.params, r.files);
        } else {
            // ProxyPostHttpRequest: the whole body is the AES text of a JSON object of the parameters
            String json = AESUtil.decode(new String(body, StandardCharsets.UTF_8).trim());
            Map<?, ?> map = GSON.fromJson(json, Map.class);
            if (map != null) {
                for (Map.Entry<?, ?> e : map.entrySet()) {
                    Object v = e.getValue();
                    if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) {
                        v = String.valueOf(((Double) v).longValue());
                    }
                    r.params.put(String.valueOf(e.getKey()), v == null ? null : String.valueOf(v));
                }
            }
        }
        return r;
    }

    static void putQuery(Map<String, String> params, String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8).trim(), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    // ---- envelopes, as the beans read them ----

    public static Map<String, Object> reply(String code, String message, List<?> result) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("errorcode", code);
        m.put("message", message);
        m.put("result", result);
        return m;
    }

    public static Map<String, Object> ok(List<?> result) {
        return reply(OK, "", result);
    }

    public static Map<String, Object> ok(String message) {
        return reply(OK, message, new ArrayList<>());
    }

    public static Map<String, Object> fail(String code, String message) {
        return reply(code, message, new ArrayList<>());
    }

    /** One page of rows by the app's begin / num parameters (begin counts from 1); "10007" once nothing is left. */
    public static Map<String, Object> page(Request r, List<?> rows) {
        return block(rows, Math.max(1, r.getInt("begin", 1)) - 1, r.getInt("num", 20));
    }

    /** A block of a stream, which keeps serving: one that begins past the end goes on from the start of the same list. */
    public static Map<String, Object> stream(Request r, List<?> rows) {
        int begin = Math.max(1, r.getInt("begin", 1)) - 1;
        return block(rows, begin < rows.size() ? begin : 0, r.getInt("num", 20));
    }

    private static Map<String, Object> block(List<?> rows, int begin, int num) {
        if (begin >= rows.size()) {
            return fail(NO_MORE, "no more data");
        }
        return ok(new ArrayList<>(rows.subList(begin, Math.min(rows.size(), begin + Math.max(num, 0)))));
    }
}
