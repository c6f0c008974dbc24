/*
 * STAND-IN for the app's HTTP back end, which can't be had here. One small server on 127.0.0.1 with a free
 * port, keeping real state in memory. Each part answers its own endpoints in one handler class,
 * stub.server.parts.<Part>Handler (CoreHandler, LoginHandler, ...), found by name when the server starts.
 * An endpoint returns the data of the app's result envelope {"code":10001,"message":"success","data":...};
 * throwing Refusal answers {"code":code,"message":message}; a File answers its content as JSON, bytes as a PNG
 * image; an unknown path answers HTTP 404.
 */
package stub.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    public static final int CODE_SUCCESS = 10001;
    /** The parts whose handler classes are looked up. */
    public static final String[] PARTS = {"Core", "Login", "Main", "Chat", "Party", "Square", "User", "Planet",
            "Pay", "Web", "Publish", "Media"};

    /** A part's endpoints: register each with {@link #on}. */
    public interface Handler {
        void register(StubServer server);
    }

    public interface Endpoint {
        Object answer(Call call) throws Exception;
    }

    /** A refusal with the server's result code, e.g. 20001 when login is required. */
    public static class Refusal extends RuntimeException {
        public final int code;

        public Refusal(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An endpoint's answer sent as it is, outside the envelope: a static file such as the CDN's JSON. */
    public static final class File {
        public final Object content;

        public File(Object content) {
            this.content = content;
        }
    }

    /** One request: its method, path (no leading slash), query and form parameters, and body (as text and as sent). */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;
        public final String body;
        public final byte[] bytes;

        Call(String method, String path, Map<String, String> params, String body, byte[] bytes) {
            this.method = method;
            this.path = path;
            this.params = params;
            this.body = body;
            this.bytes = bytes;
        }

        public String param(String name) {
            return params.get(name);
        }

        public <T> T json(Class<T> type) {
            return GSON.fromJson(body, type);
        }
    }

    private static final Gson GSON = new Gson();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();

    private StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::serve);
        server.setExecutor(executor);
    }

    /** Starts a new server on a free port with every part's handler that exists. */
    public static StubServer start() throws IOException {
        StubServer stub = new StubServer();
        for (String part : PARTS) {
            try {
                Handler handler = (Handler) Class.forName("stub.server.parts." + part + "Handler")
                        .getDeclaredConstructor().newInstance();
                handler.register(stub);
                stub.handlers.put(part, handler);
            } catch (ClassNotFoundException absent) {
                // that part serves no endpoint yet
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(part + "Handler", e);
            }
        }
        stub.server.start();
        return stub;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The address to give the app, without a trailing slash: the value of app.net.ApiFactory.BASE_URL_PROPERTY. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    /** The handler of a part, e.g. handler("Core"), to read or set its state. */
    @SuppressWarnings("unchecked")
    public <T extends Handler> T handler(String part) {
        return (T) handlers.get(part);
    }

    public void on(String method, String path, Endpoint endpoint) {
        endpoints.put(method.toUpperCase() + " " + trim(path), endpoint);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private static String trim(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String body = new String(bytes, StandardCharsets.UTF_8);
            Map<String, String> params = new LinkedHashMap<>();
            parse(exchange.getRequestURI().getRawQuery(), params);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(body, params);
            }
            String path = trim(exchange.getRequestURI().getPath());
            Endpoint endpoint = endpoints.get(exchange.getRequestMethod() + " " + path);
            if (endpoint == null) {
                endpoint = template(exchange.getRequestMethod(), path, params);
            }
            if (endpoint == null) {
                send(exchange, 404, "no endpoint " + exchange.getRequestMethod() + " /" + path);
                return;
            }
            Map<String, Object> result = new LinkedHashMap<>();
            try {
                Object data = endpoint.answer(new Call(exchange.getRequestMethod(), path, params, body, bytes));
                if (data instanceof File) {
                    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                    send(exchange, 200, GSON.toJson(((File) data).content));
                    return;
                }
                if (data instanceof byte[]) {
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                    send(exchange, 200, (byte[]) data);
                    return;
                }
                result.put("code", CODE_SUCCESS);
                result.put("message", "success");
                result.put("data", data);
            } catch (Refusal refusal) {
                result.put("code", refusal.code);
                result.put("message", refusal.getMessage());
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, 200, GSON.toJson(result));
        } catch (Exception e) {
            send(exchange, 500, String.valueOf(e));
        }
    }

    /**
     * The endpoint registered with {name} segments (e.g. comment/{postId}) that the path matches; each such
     * segment of the path becomes the parameter of that name.
     */
    private Endpoint template(String method, String path, Map<String, String> params) {
        String[] segments = path.split("/");
        for (Map.Entry<String, Endpoint> entry : endpoints.entrySet()) {
            String[] key = entry.getKey().split(" ", 2);
            String[] pattern = key[1].split("/");
            if (!key[0].equals(method) || pattern.length != segments.length || !key[1].contains("{")) {
                continue;
            }
            Map<String, String> found = new LinkedHashMap<>();
            boolean match = true;
            for (int i = 0; i < segments.length && match; i++) {
                if (pattern[i].startsWith("{") && pattern[i].endsWith("}")) {
                    found.put(pattern[i].substring(1, pattern[i].length() - 1), segments[i]);
                } else {
                    match = pattern[i].equals(segments[i]);
                }
            }
            if (match) {
                params.putAll(found);
                return entry.getValue();
            }
        }
        return null;
    }

    private static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            // A repeated parameter (a list, as the video service's client sends it) is read as its values joined by ",".
            into.merge(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8),
                    (first, next) -> first + "," + next);
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
