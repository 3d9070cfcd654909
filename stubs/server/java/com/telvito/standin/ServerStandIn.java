/*
 * Stand-in for the app's server (the real one can't be had): a small HTTP server on 127.0.0.1 at a
 * free port, answering DataApi's endpoints in BaseResponse's shape ({"code":200,"msg":..,"data":..})
 * from the seed data in standin/*.json (one file per area of routes) and keeping what the app writes in memory, so later reads
 * show it. It is not the real server: only the endpoints the app's jobs call are answered, each
 * from the stored data; anything else answers code 404. Used by the start (Start) and the tests.
 * It takes no payment: an order stays unpaid until a test calls markPaid(orderId), the stand-in of
 * the pay provider's notice (only a test's own call marks an order paid; see BoxRoutes).
 */
package com.telvito.standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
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

public final class ServerStandIn implements AutoCloseable {
    /**
     * The success code of the envelope (BaseResponse.SUCCESS).
     */
    static final int OK = 200;
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer server;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private final List<String> seeds = new ArrayList<>();
    final Store store;

    /**
     * Answers one endpoint: returns the envelope's data (a JsonElement or any object Gson writes),
     * or throws ApiError for a failure answer.
     */
    interface Route {
        Object handle(Call call);
    }

    private ServerStandIn() throws IOException {
        store = new Store(new JsonObject());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::serve);
        AccountRoutes.register(this);
        HomeRoutes.register(this);
        BoxRoutes.register(this);
        CabinetRoutes.register(this);
        MallRoutes.register(this);
        WelfareRoutes.register(this);
        GameRoutes.register(this);
        MineRoutes.register(this);
        AppRoutes.register(this);
    }

    /**
     * Starts a stand-in with fresh seed data on a free port of 127.0.0.1.
     */
    public static ServerStandIn start() throws IOException {
        ServerStandIn standIn = new ServerStandIn();
        standIn.server.start();
        return standIn;
    }

    /**
     * The base URL for RetrofitManager (system property qyyz.api.baseUrl).
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * The requests answered so far, as "METHOD path".
     */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /**
     * The last SMS code sent to the phone number and not used yet, or null (the stand-in sends no
     * SMS: a test reads the code here as a user reads the message). Account area.
     */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.codes.get(phone);
        }
    }

    /**
     * The stored account of the phone number as JSON text (users[] element, password included),
     * or null when there is none. Account area.
     */
    public String account(String phone) {
        JsonObject user = store.userByPhone(phone);
        return user == null ? null : GSON.toJson(user);
    }

    /**
     * Billing stand-in, for a test's own call only: the pay provider's notice that the order with
     * this id (any user's "orders") was paid, since no payment can be made here. A box order
     * becomes paid (status 5) and its boxes go into the cabinet; any other order becomes status 3.
     * The app learns it through its own polling (queryPayHsty, queryPayCmb, BoxOrderDetails).
     * Returns false when no unpaid order has that id. Box area (BoxRoutes.paid).
     */
    public boolean markPaid(int orderId) {
        return BoxRoutes.paid(store, orderId);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /**
     * Adds the top-level entries of the seed file standin/NAME.json to the data.
     */
    void seed(String name) {
        seeds.add(name);
        load(name);
    }

    private void load(String name) {
        try (InputStream in = ServerStandIn.class.getResourceAsStream("/standin/" + name + ".json")) {
            JsonObject part = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            part.entrySet().forEach(e -> store.db.add(e.getKey(), e.getValue()));
        } catch (IOException e) {
            throw new IllegalStateException("seed " + name, e);
        }
    }

    /**
     * For a test's own setup: replaces the top-level data entry KEY (e.g. "version") with the
     * given JSON, as if the server's data had changed.
     */
    public void set(String key, String json) {
        synchronized (store) {
            store.db.add(key, JsonParser.parseString(json));
        }
    }

    /**
     * For a test's own check: the top-level data entry KEY as JSON text, or the per-user list NAME of
     * the user with the given phone number when key is "PHONE/NAME" ("null" when absent).
     */
    public String get(String key) {
        synchronized (store) {
            int slash = key.indexOf('/');
            if (slash > 0) {
                JsonObject user = store.userByPhone(key.substring(0, slash));
                return user == null ? "null" : GSON.toJson(store.userList(user, key.substring(slash + 1)));
            }
            return GSON.toJson(store.db.get(key));
        }
    }

    /**
     * Back to the seed data: what the app wrote, the sessions and the codes sent are forgotten.
     */
    public synchronized void reset() {
        synchronized (store) {
            store.clear();
            seeds.forEach(this::load);
        }
        requests.clear();
    }

    void on(String method, String path, Route route) {
        if (routes.put(method + " " + path, route) != null) {
            throw new IllegalStateException("two routes for " + method + " " + path);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        if (path.startsWith("img/")) {
            requests.add(method + " " + path);
            serveFile(exchange, path);
            return;
        }
        if (path.startsWith("page/")) {
            requests.add(method + " " + path);
            JsonElement page = store.obj("pages").get(path.substring("page/".length()));
            byte[] html = (page == null ? "" : page.getAsString()).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(page == null ? 404 : 200, html.length == 0 ? -1 : html.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(html);
            }
            return;
        }
        JsonObject envelope = new JsonObject();
        try {
            Route route = routes.get(method + " " + path);
            if (route == null) {
                System.err.println("[server stand-in] no route for " + method + " " + path);
                throw new ApiError(404, "接口不存在: " + method + " " + path);
            }
            Object data = route.handle(new Call(exchange, path, store));
            envelope.addProperty("code", OK);
            envelope.addProperty("msg", "success");
            envelope.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        } catch (ApiError e) {
            envelope.addProperty("code", e.code);
            envelope.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            // A fault of the stand-in itself: logged, and answered as a server error.
            e.printStackTrace();
            envelope.addProperty("code", 500);
            envelope.addProperty("msg", "服务器错误");
        }
        // Logged once handled, so a test that waits for the request finds what it wrote.
        requests.add(method + " " + path);
        // Seed pictures and pages are written as "img/NAME.png" and "page/NAME": answered as URLs
        // of this server.
        byte[] body = GSON.toJson(envelope).replace("\"img/", "\"" + baseUrl() + "img/")
                .replace("\"page/", "\"" + baseUrl() + "page/").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * The pictures of the seed data (standin/img), for the image loader.
     */
    private void serveFile(HttpExchange exchange, String path) throws IOException {
        try (InputStream in = ServerStandIn.class.getResourceAsStream("/standin/" + path)) {
            if (in == null || path.contains("..")) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            byte[] body = in.readAllBytes();
            exchange.getResponseHeaders().set("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    /**
     * A failure answer: the envelope carries this code and message (401 means: log in).
     */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * One request: its query parameters, its JSON body (or form fields) and the caller's session.
     */
    static final class Call {
        final String path;
        final Map<String, String> query;
        final Map<String, String> headers = new HashMap<>();
        final JsonElement body;
        final byte[] raw;
        private final Store store;

        Call(HttpExchange exchange, String path, Store store) throws IOException {
            this.path = path;
            this.store = store;
            this.query = parseForm(exchange.getRequestURI().getRawQuery());
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.isEmpty() ? "" : v.get(0)));
            raw = exchange.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            String type = headers.getOrDefault("content-type", "");
            if (type.contains("json") && !text.isEmpty()) {
                body = JsonParser.parseString(text);
            } else if (type.contains("x-www-form-urlencoded")) {
                body = GSON.toJsonTree(parseForm(text));
            } else {
                body = new JsonObject();
            }
        }

        /**
         * A query parameter, else a field of a JSON object body, else null.
         */
        String param(String name) {
            String value = query.get(name);
            if (value == null && body != null && body.isJsonObject()) {
                JsonElement e = body.getAsJsonObject().get(name);
                if (e != null && !e.isJsonNull()) {
                    value = e.isJsonPrimitive() ? e.getAsString() : e.toString();
                }
            }
            return value;
        }

        String require(String name) {
            String value = param(name);
            if (value == null || value.isEmpty()) {
                throw new ApiError(500, "缺少参数 " + name);
            }
            return value;
        }

        int intParam(String name, int fallback) {
            String value = param(name);
            try {
                return value == null || value.isEmpty() ? fallback : (int) Double.parseDouble(value);
            } catch (NumberFormatException e) {
                throw new ApiError(500, "参数错误 " + name);
            }
        }

        /**
         * The logged-in user of the sToken header; a missing or unknown token answers 401.
         */
        JsonObject user() {
            JsonObject user = store.userByToken(headers.get("stoken"));
            if (user == null) {
                throw new ApiError(401, "请先登录");
            }
            return user;
        }

        /**
         * One page of the list (Store.page) at the request's pageNo and pageSize, pageSize
         * defaulting to size.
         */
        JsonObject page(JsonArray all, int size) {
            return Store.page(all, intParam("pageNo", 1), intParam("pageSize", size));
        }

        /**
         * The logged-in user, or null when the request carries no valid token.
         */
        JsonObject userOrNull() {
            return store.userByToken(headers.get("stoken"));
        }

        private static Map<String, String> parseForm(String raw) {
            Map<String, String> map = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) {
                return map;
            }
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                String key = i < 0 ? pair : pair.substring(0, i);
                String value = i < 0 ? "" : pair.substring(i + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return map;
        }
    }
}
