// The project's stand-in for the app's server: the JDK's HTTP server on 127.0.0.1, the app's wire protocol
// (util.KeyTools) under /api/, plain JSON errors, and the few pages the app opens in a WebView. The data it
// keeps is read from stubs/server/data/seed.json and main.json at start and changed in memory by requests.
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.spec.SecretKeySpec;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    /** The app's date format (ITrainApplication.getDateByJsonString), in Hong Kong time. */
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final ZoneId ZONE = ZoneId.of("Asia/Hong_Kong");
    private static final Pattern PAGE = Pattern.compile("/((term_of_use|management_create_temp_form)_(en|zh_hk|zh_cn)|banner_\\d+)\\.html");

    /** The seed, changed by requests; handlers run one at a time under the server's lock. */
    final JsonObject data;
    final Path pages;
    final Accounts accounts;
    final Profile profile;
    final Exams exams;
    final Tutorials tutorials;
    final Trainees trainees;
    final Management management;
    /** E-mails the server would send, by address, newest last: the stand-in sends none, it prints and keeps them. */
    private final Map<String, List<String>> mails = new HashMap<>();
    final Learning learning;
    final Quizzes quizzes;
    final Activities activities;
    final Community community;
    final Scorm scorm;
    private final List<Route> routes = new ArrayList<>();
    /** Wire key per x-client-id, from the device_key of the device's last encrypted body. */
    private final Map<String, SecretKeySpec> deviceKeys = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();

    private StubServer(int port, Path dataDir) throws IOException {
        data = JsonParser.parseString(Files.readString(dataDir.resolve("seed.json"))).getAsJsonObject();
        pages = dataDir.resolve("pages");
        accounts = new Accounts(this);
        exams = new Exams(this);
        profile = new Profile(this);
        tutorials = new Tutorials(this);
        trainees = new Trainees(this);
        management = new Management(this);
        learning = new Learning(this);
        quizzes = new Quizzes(this);
        activities = new Activities(this);
        community = new Community(this);
        scorm = new Scorm(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::exchange);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the data in stubs/server/data (or -Dstubs.data). */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, Path.of(System.getProperty("stubs.data", "stubs/server/data")));
    }

    public int port() { return http.getAddress().getPort(); }

    /** The server address as the app stores it (admin address box): no trailing slash, no /api. */
    public String url() { return "http://127.0.0.1:" + port(); }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** args: [port, default 8090]. */
    public static void main(String[] args) throws Exception {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("Stand-in server at " + server.url());
        Thread.currentThread().join();
    }

    /** The last e-mail sent to an address, or null: where a new trainee finds the first password (Trainees). */
    public synchronized String lastMail(String to) {
        List<String> list = mails.get(to.toLowerCase());
        return list == null ? null : list.get(list.size() - 1);
    }

    void mail(String to, String text) {
        System.out.println("Mail to " + to + ":\n" + text);
        mails.computeIfAbsent(to.toLowerCase(), k -> new ArrayList<>()).add(text);
    }

    // ---- routing

    interface Handler { Object handle(Call c) throws Exception; }

    private record Route(String method, Pattern path, boolean auth, Handler handler) {}

    /** Adds an /api/ route; {name} in the path matches one segment, read back with Call.param. */
    void route(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path.replaceAll("\\{(\\w+)}", "(?<$1>[^/]+)")), auth, handler));
    }

    /** As route, ahead of the routes already added: a narrower pattern that must win over a broader one. */
    void routeFirst(String method, String path, boolean auth, Handler handler) {
        route(method, path, auth, handler);
        routes.add(0, routes.remove(routes.size() - 1));
    }

    /** An error answer, sent as plain JSON {"error":{code, message, status_code}}, or as the given bare body. */
    static final class ApiError extends RuntimeException {
        final int status, code;
        JsonObject body;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        ApiError(int status, JsonObject body) {
            this(status, status, body.toString());
            this.body = body;
        }
    }

    /** One request: decrypted body, query, path parameters and (on auth routes) the caller's account. */
    static final class Call {
        final String clientId;
        final Map<String, String> query;
        final String rawQuery, bearer;
        byte[] plain = new byte[0];
        Matcher path;
        JsonObject user;
        String session;

        Call(HttpExchange ex) {
            clientId = header(ex, "x-client-id", "");
            rawQuery = ex.getRequestURI().getRawQuery();
            query = form(rawQuery);
            String auth = header(ex, "Authorization", "");
            bearer = auth.startsWith("Bearer ") ? auth.substring(7).trim() : null;
        }

        String param(String name) { return path.group(name); }

        /** Every value of a query parameter that may be given more than once (status[]=a&status[]=b). */
        List<String> all(String name) {
            List<String> values = new ArrayList<>();
            for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&"))
                if (URLDecoder.decode(pair.split("=", 2)[0], StandardCharsets.UTF_8).equals(name))
                    values.add(form(pair).getOrDefault(name, ""));
            return values;
        }

        /** The body as a JSON object ({} when empty). */
        JsonObject json() {
            String text = new String(plain, StandardCharsets.UTF_8);
            if (text.isBlank()) return new JsonObject();
            try {
                return JsonParser.parseString(text).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, 400, "The body is not a JSON object");
            }
        }
    }

    private void exchange(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/api/")) api(ex, path.substring(5));
            else page(ex, path);
        } catch (ApiError e) {
            error(ex, e);
        } catch (Exception e) {
            e.printStackTrace();
            error(ex, new ApiError(500, 500, "Internal error"));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws Exception {
        Call c = new Call(ex);
        Route route = null;
        for (Route r : routes) {
            Matcher m = r.path.matcher(path);
            if (m.matches()) {
                c.path = m;
                route = r;
                if (r.method.equals(ex.getRequestMethod())) break;
            }
        }
        if (route == null) throw new ApiError(404, 404, "Not found");
        if (!route.method.equals(ex.getRequestMethod())) throw new ApiError(405, 405, "Method not allowed");

        byte[] body = ex.getRequestBody().readAllBytes();
        boolean encrypted = "1".equals(header(ex, "x-ctf-encrypted", null));
        SecretKeySpec key = null;
        if (encrypted) {
            JsonObject envelope = null;
            if (body.length > 0) {
                try {
                    envelope = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ApiError(400, 400, "The body is not an envelope");
                }
            }
            String deviceKey = envelope == null ? null : str(envelope, "device_key");
            if (deviceKey != null) {
                try {
                    key = Wire.wireKey(deviceKey);
                } catch (Exception e) {
                    throw new ApiError(400, 400, "Bad device_key");
                }
                deviceKeys.put(c.clientId, key);
            } else {
                key = deviceKeys.get(c.clientId);
                if (key == null) throw new ApiError(401, 401, "Unknown device");
            }
            if (envelope != null) {
                try {
                    c.plain = Wire.decrypt(key, str(envelope, "iv"), str(envelope, "data"));
                } catch (Exception e) {
                    throw new ApiError(400, 400, "The envelope does not decrypt");
                }
                String hash = str(envelope, "hash");
                if (hash != null && !hash.equals(Wire.sha256hex(c.plain))) throw new ApiError(400, 400, "Hash mismatch");
            }
        } else {
            c.plain = body;
        }

        Object out;
        synchronized (this) {
            if (route.auth) accounts.authenticate(c);
            out = route.handler.handle(c);
        }
        if (out == null) {
            ex.sendResponseHeaders(204, -1);
            return;
        }
        byte[] plain = out instanceof String s ? s.getBytes(StandardCharsets.UTF_8)
                : out instanceof byte[] b ? b : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        send(ex, 200, "application/json", encrypted ? GSON.toJson(Wire.encrypt(key, plain)).getBytes(StandardCharsets.UTF_8) : plain);
    }

    /** Host-root addresses: versions.json, the terms and banner pages and the trainee register form. */
    private void page(HttpExchange ex, String path) throws Exception {
        String method = ex.getRequestMethod();
        Matcher m = PAGE.matcher(path);
        if (method.equals("GET") && path.equals("/storage/versions.json")) {
            send(ex, 200, "application/json", GSON.toJson(data.get("versions")).getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") && m.matches()) {
            send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(pages.resolve(path.substring(1))));
        } else if (method.equals("POST") && path.equals("/management_create_temp_form")) {
            Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String page;
            int status = 200;
            synchronized (this) {
                try {
                    accounts.register(form);
                    page = "<p>Registration received. 登記已提交。</p>"
                            + "<img src=\"pru-iiqe://trainee.registration.done\" alt=\"\">"
                            + "<script>location.href='pru-iiqe://trainee.registration.done'</script>";
                } catch (ApiError e) {
                    status = e.status;
                    page = "<p>" + e.getMessage().replace("<", "&lt;") + "</p><p><a href=\"javascript:history.back()\">&lt;</a></p>";
                }
            }
            send(ex, status, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>" + page + "</body></html>")
                    .getBytes(StandardCharsets.UTF_8));
        } else if (method.equals("GET") && path.matches("/scorm(_player)?/[\\w./-]+") && !path.contains("..")
                && Files.isRegularFile(pages.resolve(path.substring(1)))) {
            send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(pages.resolve(path.substring(1))));
        } else {
            throw new ApiError(404, 404, "Not found");
        }
    }

    // ---- helpers

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
    }

    private static void error(HttpExchange ex, ApiError e) {
        JsonObject error = new JsonObject();
        error.addProperty("code", e.code);
        error.addProperty("message", e.getMessage());
        error.addProperty("status_code", e.status);
        JsonObject body = new JsonObject();
        body.add("error", error);
        if (e.body != null) body = e.body;
        try {
            send(ex, e.status, "application/json", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
        } catch (IOException io) {
            io.printStackTrace();
        }
    }

    private static String header(HttpExchange ex, String name, String fallback) {
        String value = ex.getRequestHeaders().getFirst(name);
        return value == null ? fallback : value;
    }

    /** Decodes a query string or an x-www-form-urlencoded body. */
    static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    interface Shape { JsonElement of(JsonObject item); }

    /** A Pagination of [all]: {current_page, data, from, last_page, per_page, to, total}, each item given by [shape]. */
    static JsonObject slice(List<JsonObject> all, int page, int perPage, Shape shape) {
        int from = Math.min((page - 1) * perPage, all.size()), to = Math.min(from + perPage, all.size());
        JsonArray items = new JsonArray();
        for (JsonObject item : all.subList(from, to)) items.add(shape.of(item));
        JsonObject out = new JsonObject();
        out.addProperty("current_page", page);
        out.add("data", items);
        out.addProperty("from", to > from ? from + 1 : null);
        out.addProperty("last_page", Math.max(1, (all.size() + perPage - 1) / perPage));
        out.addProperty("per_page", perPage);
        out.addProperty("to", to > from ? to : null);
        out.addProperty("total", all.size());
        return out;
    }

    /** {page, per_page} of the query (per_page [perPage] when absent); 422 unless both are positive numbers. */
    static int[] paging(Call c, int perPage) {
        try {
            int[] p = {Integer.parseInt(c.query.getOrDefault("page", "1")), Integer.parseInt(c.query.getOrDefault("per_page", "" + perPage))};
            if (p[0] >= 1 && p[1] >= 1) return p;
        } catch (NumberFormatException ignored) {
            // answered below
        }
        throw new ApiError(422, 422, "page and per_page must be positive numbers");
    }

    /** A string member, or null when absent or JSON null. */
    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static String now() { return LocalDateTime.now(ZONE).format(DATE_TIME); }

    static boolean isPast(String dateTime) {
        return dateTime != null && LocalDateTime.parse(dateTime, DATE_TIME).isBefore(LocalDateTime.now(ZONE));
    }
}
