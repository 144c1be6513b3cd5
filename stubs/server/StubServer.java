package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backends on this machine: one HTTP server on localhost that answers the
 * calls the app's Retrofit services make, from the data files under stubs/data. The app sends its
 * calls here when the system property stubs.server holds this server's URL (read by
 * network.client.NetworkClientHolder): each request keeps its path, and its Host header names the
 * backend host it was meant for.
 *
 * Start: mvn -B -q -o test-compile exec:java -Dexec.classpathScope=test
 *        -Dexec.mainClass=stubs.server.StubServer [-Dexec.args="port data-dir"]  (8089, stubs/data)
 * Tests: StubServer.start(0, Path.of("stubs/data")) on a free port, then url() and stop().
 *
 * Endpoint families: one class each beside this one (RflStubs, RugbyStubs, Rewards4Stubs, ...),
 * whose ROUTES the routing table below joins; each route names its method, host or null for any,
 * path with {name} segments, and handler; query parameters reach the handler decoded. JSON is
 * read and written with Gson.
 *
 * Data: the caller is the user that stubs/data/tokens.properties (token=user id) names for the
 * bearer token of the Authorization header. What the app posts is kept in memory (save) and read
 * back before the files (read), so a restart starts again from the files.
 */
public final class StubServer {

    public record Request(String method, String host, String path, Map<String, String> params,
                          Map<String, List<String>> headers, String body, Map<String, List<String>> query) {
        String header(String name) {
            List<String> values = headers.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** The first value of this query parameter, or null. */
        String query(String name) {
            List<String> values = query.get(name);
            return values == null || values.isEmpty() ? null : values.get(0);
        }

        /** Every value of this query parameter (a list is sent as the name repeated). */
        List<String> queryAll(String name) {
            return query.getOrDefault(name, List.of());
        }
    }

    /** A JSON answer, or with bytes a file's content as it is (a font...); a cookie, if any, for the browser to keep. */
    public record Response(int status, String json, byte[] bytes, String cookie) {
        public Response(int status, String json) {
            this(status, json, null, null);
        }

        public Response(int status, String json, byte[] bytes) {
            this(status, json, bytes, null);
        }
    }

    interface Handler {
        Response handle(StubServer server, Request request) throws IOException;
    }

    record Route(String method, String host, String path, Handler handler) {}

    static final List<Route> ROUTES = join(
        RflStubs.ROUTES,
        ContentStubs.ROUTES,
        PollStubs.ROUTES,
        AnalyticsStubs.ROUTES,
        TagsStubs.ROUTES,
        FontStubs.ROUTES,
        RugbyStubs.ROUTES,
        Rewards4Stubs.ROUTES,
        AuthStubs.ROUTES,
        ProfileStubs.ROUTES,
        PredictorStubs.ROUTES,
        LeagueStubs.ROUTES,
        LeaderboardStubs.ROUTES,
        OddsStubs.ROUTES,
        StorageStubs.ROUTES,
        MotmPollStubs.ROUTES,
        DiceStubs.ROUTES
    );

    @SafeVarargs
    private static List<Route> join(List<Route>... families) {
        return java.util.Arrays.stream(families).flatMap(List::stream).toList();
    }

    private final HttpServer http;
    private final Path data;
    private final Map<String, String> saved = new ConcurrentHashMap<>();

    private StubServer(HttpServer http, Path data) {
        this.http = http;
        this.data = data;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StubServer server = start(port, Path.of(args.length > 1 ? args[1] : "stubs/data"));
        System.out.println("Stand-in backends at " + server.url() + " (run the app with -Dstubs.server=" + server.url() + ")");
    }

    /** Starts on the given port of localhost (0: a free one). */
    public static StubServer start(int port, Path data) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        StubServer server = new StubServer(http, data);
        http.createContext("/", server::exchange);
        http.start();
        return server;
    }

    public String url() {
        return "http://localhost:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void exchange(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String host = exchange.getRequestHeaders().getFirst("Host");
        String body;
        try (InputStream in = exchange.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Response response = null;
        try {
            for (Route route : ROUTES) {
                Map<String, String> params = match(route, exchange.getRequestMethod(), host, uri.getPath());
                if (params != null) {
                    response = route.handler().handle(this, new Request(exchange.getRequestMethod(), host,
                        uri.getPath(), params, exchange.getRequestHeaders(), body, query(uri.getRawQuery())));
                    break;
                }
            }
            if (response == null) {
                System.err.println("stand-in: no route for " + exchange.getRequestMethod() + " " + host + uri);
                response = error(404, "not_found");
            }
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            response = error(500, "server_error");
        }
        byte[] bytes = response.bytes() != null ? response.bytes() : response.json().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", response.bytes() != null ? "application/octet-stream" : "application/json");
        if (response.cookie() != null) {
            exchange.getResponseHeaders().set("Set-Cookie", response.cookie());
        }
        exchange.sendResponseHeaders(response.status(), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, List<String>> query(String rawQuery) {
        Map<String, List<String>> query = new HashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) {
            return query;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    /** The path parameters when the route takes this request, else null. */
    private static Map<String, String> match(Route route, String method, String host, String path) {
        if (!route.method().equals(method) || (route.host() != null && !route.host().equals(host))) {
            return null;
        }
        String[] want = route.path().split("/");
        String[] got = path.split("/");
        if (want.length != got.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{") && want[i].endsWith("}")) {
                params.put(want[i].substring(1, want[i].length() - 1), got[i]);
            } else if (!want[i].equals(got[i])) {
                return null;
            }
        }
        return params;
    }

    /** The JSON at this path under the data directory, as the app last saved it; null if none. */
    String read(String path) throws IOException {
        String json = saved.get(path);
        if (json != null) {
            return json;
        }
        Path file = data.resolve(path);
        return Files.isRegularFile(file) ? Files.readString(file) : null;
    }

    /** The bytes of the file at this path under the data directory; null if none. */
    byte[] readBytes(String path) throws IOException {
        Path file = data.resolve(path);
        return Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
    }

    /** The names of the files in this directory under the data directory, as the app last saved them too. */
    List<String> list(String directory) throws IOException {
        java.util.TreeSet<String> names = new java.util.TreeSet<>();
        Path dir = data.resolve(directory);
        if (Files.isDirectory(dir)) {
            try (var files = Files.list(dir)) {
                files.filter(Files::isRegularFile).forEach(f -> names.add(f.getFileName().toString()));
            }
        }
        String prefix = directory.endsWith("/") ? directory : directory + "/";
        saved.keySet().stream().filter(k -> k.startsWith(prefix) && k.indexOf('/', prefix.length()) < 0)
            .forEach(k -> names.add(k.substring(prefix.length())));
        return List.copyOf(names);
    }

    void save(String path, String json) {
        saved.put(path, json);
    }

    /**
     * The user id the request's bearer token stands for: a token of tokens.properties, or an
     * access token the sign-in stand-in issued (AuthStubs); null without a known token.
     */
    String user(Request request) throws IOException {
        String authorization = request.header("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return null;
        }
        String token = authorization.substring("Bearer ".length());
        Properties tokens = new Properties();
        try (Reader reader = Files.newBufferedReader(data.resolve("tokens.properties"))) {
            tokens.load(reader);
        }
        String user = tokens.getProperty(token);
        return user != null ? user : AuthStubs.subject(this, token);
    }

    /** The fields of a form body (application/x-www-form-urlencoded), the first value of each. */
    static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        query(encoded).forEach((name, values) -> fields.put(name, values.get(0)));
        return fields;
    }

    static Response error(int status, String code) {
        return new Response(status, "{\"error\":{\"code\":\"" + code + "\"}}");
    }

    /** An error that also carries the server's message, as the sign-in and profile services give. */
    static Response error(int status, String code, String message) {
        com.google.gson.JsonObject body = new com.google.gson.JsonObject();
        com.google.gson.JsonObject error = new com.google.gson.JsonObject();
        error.addProperty("code", code);
        body.add("error", error);
        body.addProperty("message", message);
        return new Response(status, body.toString());
    }
}
