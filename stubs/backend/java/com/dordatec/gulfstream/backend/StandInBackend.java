package com.dordatec.gulfstream.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the company's server, which commands alarm panels and can't be had here. A small
 * HTTP server on 127.0.0.1 that answers the app's calls under /api/v11/ in the app's envelope
 * {code, msg, data} (code 0 is success). Its state lives in memory, seeded from
 * stubs/backend/seed.json; every answer is computed from that state and the request, and the
 * calls that change things change it. Starting it sets the system property gulfstream.server,
 * which points the app's https://...example addresses at it.
 */
public final class StandInBackend {

    public static final String PROPERTY = "gulfstream.server";
    private static final String BASE = "/api/v11/";
    private static final File SEED = new File("stubs/backend/seed.json");

    /** A handler of one route: returns the envelope's data or throws an ApiError. */
    public interface Handler {
        Object handle(Call call) throws ApiError;
    }

    /** An answer with a non-zero envelope code (or HTTP status 500 for code 500). */
    public static final class ApiError extends Exception {
        final int code;
        final Object data;

        public ApiError(int code, String msg) {
            this(code, msg, null);
        }

        /** An error whose data the app reads too, such as field errors keyed by field name. */
        public ApiError(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    /** One request as the handlers see it. */
    public final class Call {
        public final String method;
        public final String path;
        public final List<String> args = new ArrayList<>();
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> headers = new LinkedHashMap<>();
        public JsonElement body = JsonNull.INSTANCE;
        public JsonObject user;
        /** The file parts of a multipart/form-data body, by part name. */
        public final Map<String, Raw> files = new LinkedHashMap<>();

        Call(String method, String path) {
            this.method = method;
            this.path = path;
        }

        /** A parameter from the JSON body, the form or the query. */
        public String param(String name) {
            if (body.isJsonObject() && body.getAsJsonObject().has(name) && !body.getAsJsonObject().get(name).isJsonNull()) {
                JsonElement value = body.getAsJsonObject().get(name);
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            return query.get(name);
        }

        public String required(String name) throws ApiError {
            String value = param(name);
            if (value == null || value.trim().isEmpty()) {
                throw new ApiError(400, "Missing parameter: " + name);
            }
            return value;
        }

        public int intArg(int index) {
            return Integer.parseInt(args.get(index));
        }
    }

    /** An answer sent as it is, outside the envelope (a file the app downloads), or an uploaded file. */
    public static final class Raw {
        public final String fileName;
        public final String type;
        public final byte[] bytes;

        public Raw(String fileName, String type, byte[] bytes) {
            this.fileName = fileName;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final boolean open;
        final Handler handler;

        Route(String method, String path, boolean open, Handler handler) {
            this.method = method;
            this.pattern = Pattern.compile(path.replaceAll("\\{[^/]+\\}", "([^/]+)"));
            this.open = open;
            this.handler = handler;
        }
    }

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<Route> routes = new ArrayList<>();
    private final JsonObject state;
    private final Map<String, Integer> tokens = new LinkedHashMap<>();
    private HttpServer server;
    private volatile boolean failing;
    /** Each call received, as "METHOD path", oldest first. */
    public final List<String> calls = java.util.Collections.synchronizedList(new ArrayList<>());

    public StandInBackend() throws IOException {
        this(SEED);
    }

    public StandInBackend(File seed) throws IOException {
        state = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        AccountRoutes.register(this);
        PaymentsRoutes.register(this);
        HomeRoutes.register(this);
        ConfigRoutes.register(this);
        MoreRoutes.register(this);
        EventsRoutes.register(this);
        NotificationsRoutes.register(this);
        ProfileRoutes.register(this);
        PeopleRoutes.register(this);
        DevicesRoutes.register(this);
        ObjectsRoutes.register(this);
        VideoRoutes.register(this);
        ReportsRoutes.register(this);
        SosRoutes.register(this);
        InsuranceRoutes.register(this);
    }

    /** Adds a route that needs the Access-Token that login handed out. */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, false, handler));
    }

    /** Adds a route that answers without a token. */
    public void openRoute(String method, String path, Handler handler) {
        routes.add(new Route(method, path, true, handler));
    }

    public JsonObject state() {
        return state;
    }

    public Gson gson() {
        return gson;
    }

    /** While set, every call answers HTTP 500, as a server that is down would. */
    public void setFailing(boolean failing) {
        this.failing = failing;
    }

    /** Hands out a new token for this user. */
    public String issueToken(JsonObject user) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.get("id").getAsInt());
        return token;
    }

    public void revokeToken(String token) {
        tokens.remove(token);
    }

    public JsonObject findById(String collection, int id) {
        for (JsonElement element : state.getAsJsonArray(collection)) {
            if (element.getAsJsonObject().get("id").getAsInt() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    public int nextId(String collection) {
        int max = 0;
        for (JsonElement element : state.getAsJsonArray(collection)) {
            max = Math.max(max, element.getAsJsonObject().get("id").getAsInt());
        }
        return max + 1;
    }

    /** Starts on 127.0.0.1 at this port (0: any free one) and points the app at it. */
    public StandInBackend start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
        server.start();
        System.setProperty(PROPERTY, address());
        return this;
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        System.clearProperty(PROPERTY);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Call call = new Call(exchange.getRequestMethod(), path.startsWith(BASE) ? path.substring(BASE.length()) : path);
            calls.add(call.method + " " + call.path);
            exchange.getRequestHeaders().forEach((name, values) -> call.headers.put(name.toLowerCase(), values.get(0)));
            parseForm(exchange.getRequestURI().getRawQuery(), call.query);
            byte[] body = readAll(exchange.getRequestBody());
            String type = call.headers.getOrDefault("content-type", "");
            if (body.length > 0 && type.contains("json")) {
                call.body = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            } else if (body.length > 0 && type.contains("x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.UTF_8), call.query);
            } else if (body.length > 0 && type.contains("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), call);
            }
            if (failing) {
                send(exchange, 500, envelope(500, "Server error", null));
                return;
            }
            Object answer = dispatch(call);
            if (answer instanceof Raw) {
                exchange.getResponseHeaders().set("Content-Type", ((Raw) answer).type);
                exchange.sendResponseHeaders(200, ((Raw) answer).bytes.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(((Raw) answer).bytes);
                }
                return;
            }
            send(exchange, 200, (JsonObject) answer);
        } catch (ApiError error) {
            send(exchange, error.code == 500 ? 500 : 200, envelope(error.code, error.getMessage(), gson.toJsonTree(error.data)));
        } catch (RuntimeException error) {
            send(exchange, 500, envelope(500, String.valueOf(error), null));
        }
    }

    private synchronized Object dispatch(Call call) throws ApiError {
        for (Route route : routes) {
            Matcher matcher = route.pattern.matcher(call.path);
            if (!matcher.matches()) {
                continue;
            }
            if (!route.method.equals(call.method)) {
                continue;
            }
            for (int i = 1; i <= matcher.groupCount(); i++) {
                call.args.add(matcher.group(i));
            }
            if (!route.open) {
                Integer userId = tokens.get(call.headers.get("access-token"));
                if (userId == null) {
                    throw new ApiError(403, "Token expired");
                }
                call.user = findById("users", userId);
            }
            Object data = route.handler.handle(call);
            return data instanceof Raw ? data : envelope(0, null, gson.toJsonTree(data));
        }
        throw new ApiError(404, "Not found: " + call.method + " " + call.path);
    }

    private JsonObject envelope(int code, String msg, JsonElement data) {
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", code);
        envelope.addProperty("msg", msg);
        envelope.add("data", data == null ? JsonNull.INSTANCE : data);
        return envelope;
    }

    private void send(HttpExchange exchange, int status, JsonObject envelope) throws IOException {
        byte[] bytes = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        return in.readAllBytes();
    }

    /** A repeated name (a list, such as state[]=1&state[]=2) keeps its values joined by commas. */
    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.merge(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8), (a, b) -> a + "," + b);
        }
    }

    /** Text parts go to the call's query, file parts (those with a file name) to its files. */
    private static void parseMultipart(byte[] body, String boundary, Call call) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            Matcher type = Pattern.compile("(?i)content-type: *(\\S+)").matcher(head);
            if (!name.find()) {
                continue;
            }
            if (fileName.find()) {
                call.files.put(name.group(1), new Raw(fileName.group(1), type.find() ? type.group(1) : "application/octet-stream",
                        content.getBytes(StandardCharsets.ISO_8859_1)));
            } else {
                call.query.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    /** Runs the stand-in on its own: java ... StandInBackend [port]. */
    public static void main(String[] args) throws IOException {
        StandInBackend backend = new StandInBackend().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend at " + backend.address() + BASE);
    }
}
