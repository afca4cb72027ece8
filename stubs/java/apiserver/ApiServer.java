/*
 * Stand-in for the app's API server: answers the form posts that ApiService sends to ".../v5/"
 * (one "action" field per call) with JSON computed from the data file /apiserver/data.json on the
 * class path and from the request. Feedback and shared results are kept in memory only.
 * Binds to 127.0.0.1 only.
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final JsonObject data;
    private final HttpServer server;
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private final List<Map<String, String>> shares = new ArrayList<>();

    /** Ends a request with an HTTP error status; the message is sent back as plain text. */
    private static class HttpError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private ApiServer(int port) throws IOException {
        InputStream in = ApiServer.class.getResourceAsStream("/apiserver/data.json");
        if (in == null) {
            throw new IOException("/apiserver/data.json is not on the class path");
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on the given port of 127.0.0.1; port 0 picks a free one. */
    public static ApiServer start(int port) {
        try {
            ApiServer api = new ApiServer(port);
            api.server.start();
            return api;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/v5/";
    }

    /** Copies of the feedback messages received so far (name, type, message, email). */
    public synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    /** Copies of the shared results received so far (name, display_picture, score, level, stars). */
    public synchronized List<Map<String, String>> shares() {
        return new ArrayList<>(shares);
    }

    public static void main(String[] args) {
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(api.baseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.equals("/v5/") || path.equals("/v5")) {
                allow(exchange, "POST");
                Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
                send(exchange, 200, "application/json", gson.toJson(answer(form)));
            } else {
                throw new HttpError(404, "not found");
            }
        } catch (HttpError e) {
            send(exchange, e.status, "text/plain", e.getMessage());
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", "server error: " + e);
        } finally {
            exchange.close();
        }
    }

    private static void allow(HttpExchange exchange, String method) {
        if (!exchange.getRequestMethod().equals(method)) {
            exchange.getResponseHeaders().set("Allow", method);
            throw new HttpError(405, "only " + method + " is allowed here");
        }
    }

    /** Computes the JSON answer for one form post. */
    private JsonElement answer(Map<String, String> form) {
        String action = form.get("action");
        if (action == null) {
            throw bad("missing field: action");
        }
        switch (action) {
            case "get_subjects":
                return where(list("subjects"), "p_id", String.valueOf(number(form, "subject_id")));
            case "get_gk_questions":
                return page(list("questions"), form);
            case "get_all_questions":
                return page(where(list("picture_questions"), "subject_id",
                        String.valueOf(number(form, "subject_id"))), form);
            case "get_gyan_questions":
                return page(list("gyan"), form);
            case "get_kathas":
                return page(list("kathas"), form);
            case "get_ukhans":
                return page(list("ukhans"), form);
            case "config":
                return config(form);
            case "send_feedback":
                remember(feedback, form, "name", "type", "message", "email");
                JsonObject ok = new JsonObject();
                ok.addProperty("success", true);
                return ok;
            case "share":
                number(form, "score");
                number(form, "stars");
                int n = remember(shares, form, "name", "display_picture", "score", "level", "stars");
                JsonObject sharable = new JsonObject();
                sharable.addProperty("share_image", "share/" + n + ".png");
                sharable.addProperty("share_url", baseUrl() + "share/" + n);
                return sharable;
            default:
                throw bad("unknown action: " + action);
        }
    }

    /**
     * Without "type": the home config, whose "update" counts the GK questions modified after the
     * sent "modified" (string compare; empty means all). With type=get_questions: those questions.
     */
    private JsonElement config(Map<String, String> form) {
        String since = field(form, "modified");
        String type = form.get("type");
        JsonArray newer = new JsonArray();
        for (JsonElement q : list("questions")) {
            if (q.getAsJsonObject().get("modified").getAsString().compareTo(since) > 0) {
                newer.add(q);
            }
        }
        if ("get_questions".equals(type)) {
            return newer;
        }
        if (type != null) {
            throw bad("unknown config type: " + type);
        }
        JsonObject config = new JsonObject();
        config.addProperty("update", String.valueOf(newer.size()));
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("config").entrySet()) {
            config.add(e.getKey(), e.getValue());
        }
        return config;
    }

    /** Stores the named fields of the form in the list and returns the new entry's number (1, 2, ...). */
    private synchronized int remember(List<Map<String, String>> store, Map<String, String> form, String... names) {
        Map<String, String> entry = new LinkedHashMap<>();
        for (String name : names) {
            entry.put(name, field(form, name));
        }
        store.add(entry);
        return store.size();
    }

    private JsonArray list(String name) {
        return data.getAsJsonArray(name);
    }

    private static JsonArray where(JsonArray items, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            if (value.equals(item.getAsJsonObject().get(key).getAsString())) {
                out.add(item);
            }
        }
        return out;
    }

    /** Items [start, start + limit) of the list; empty when start is past the end. */
    private static JsonArray page(JsonArray items, Map<String, String> form) {
        int start = number(form, "start");
        int limit = number(form, "limit");
        JsonArray out = new JsonArray();
        for (int i = start; i < items.size() && i - start < limit; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static HttpError bad(String message) {
        return new HttpError(400, message);
    }

    private static String field(Map<String, String> form, String name) {
        String value = form.get(name);
        if (value == null) {
            throw bad("missing field: " + name);
        }
        return value;
    }

    private static int number(Map<String, String> form, String name) {
        String value = field(form, name).trim();
        try {
            int n = Integer.parseInt(value);
            if (n < 0) {
                throw bad("negative number in field " + name + ": " + value);
            }
            return n;
        } catch (NumberFormatException e) {
            throw bad("not a number in field " + name + ": " + value);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        try {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            throw bad("malformed form body");
        }
        return form;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
