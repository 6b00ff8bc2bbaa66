// Stand-in for the shop's backend: an in-process HTTP server on 127.0.0.1 that keeps its own state
// (the catalog in shop-catalog.json, carts, orders, users) and computes each answer from the request.
// The app reaches it through the setting that config reads (system property pririlix.host).
package shopserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ShopServer implements AutoCloseable {
    /** One endpoint: computes the data of an answer, or throws ShopError for a refusal. */
    public interface Endpoint {
        Object answer(Request request) throws ShopError;
    }

    /** A refusal with the server's code and message. */
    public static final class ShopError extends Exception {
        final int code;

        public ShopError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** What a handler sees of a call: path, query and form parameters, JSON body, headers. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, List<String>> headers;
        public final String body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            headers = exchange.getRequestHeaders();
            body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            params.putAll(form(exchange.getRequestURI().getRawQuery()));
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json") && body.trim().startsWith("{")) {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                for (String key : json.keySet()) {
                    params.put(key, json.get(key).isJsonPrimitive() ? json.get(key).getAsString() : json.get(key).toString());
                }
            } else if (type != null && type.contains("form-urlencoded")) {
                params.putAll(form(body));
            }
        }

        /** The parameters of a query or form body ("a=1&b=2"). */
        static Map<String, String> form(String raw) {
            Map<String, String> form = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return form;
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return form;
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }
    }

    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Gson gson = new Gson();
    /** Every call received, for checking what the app sent. */
    public final List<Request> calls = java.util.Collections.synchronizedList(new ArrayList<>());
    public final ShopState state;

    public ShopServer() throws IOException {
        state = ShopState.load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address, e.g. http://127.0.0.1:PORT */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Points the app's host setting at this server. */
    public ShopServer install() {
        System.setProperty("pririlix.host", url());
        return this;
    }

    /** Registers an endpoint by the end of its path, e.g. "/web/api/diy/basket/getBasketCount/v1"; returns the one it replaces. */
    public Endpoint on(String pathSuffix, Endpoint endpoint) {
        return endpoints.put(pathSuffix, endpoint);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange);
        calls.add(request);
        Endpoint endpoint = null;
        for (Map.Entry<String, Endpoint> entry : endpoints.entrySet()) {
            if (request.path.endsWith(entry.getKey())) endpoint = entry.getValue();
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        int status = 200;
        if (endpoint == null) {
            status = 404;
            reply.put("code", 404);
            reply.put("userMsg", "no such endpoint: " + request.path);
        } else {
            try {
                String session = request.header("Authorization");
                if (session != null && state.expiredSessions.contains(session)) {
                    throw new ShopError(401, "登录已失效，请重新登录");
                }
                Object data = endpoint.answer(request);
                reply.put("code", 0);
                reply.put("msg", "");
                reply.put("userMsg", data instanceof String ? data : "");
                reply.put("data", data);
            } catch (ShopError e) {
                reply.put("code", e.code);
                reply.put("msg", e.getMessage());
                reply.put("userMsg", e.getMessage());
            }
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    @Override
    public void close() {
        server.stop(0);
        System.clearProperty("pririlix.host");
    }
}
