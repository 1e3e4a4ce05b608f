/* Stand-in for the app's backend (not rebuilt here): a small HTTP server on loopback that serves the
 * endpoints of the app's Retrofit interfaces from the data files in stubs/api/data, computing each
 * answer from its data, its state and the request. Tests and the run command start it, and start()
 * points the app's base-URL setting (Service.HOST_SETTING) at it. */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltelor.thaitv3android.networking.Service;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class ApiServer {
    private static ApiServer running;

    private final HttpServer server;
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();
    /** The app config it serves; a test may change it. */
    public final JsonObject config = data("config.json").getAsJsonObject();

    /** Starts the server once and points the app at it. */
    public static synchronized ApiServer start() {
        if (running == null) {
            running = new ApiServer();
        }
        System.setProperty(Service.HOST_SETTING, "http://127.0.0.1:" + running.server.getAddress().getPort());
        return running;
    }

    private ApiServer() {
        route("GET /config", request -> config);
        NewsRoutes.register(this);
        HomeRoutes.register(this);
        FandomRoutes.register(this);
        FandomListRoutes.register(this);
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    /** Serves "METHOD /path" with the handler's answer, written as JSON. */
    void route(String methodAndPath, Function<Request, Object> handler) {
        routes.put(methodAndPath, handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Function<Request, Object> route = routes.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
        byte[] body = new byte[0];
        int code = 404;
        if (route != null) {
            body = new Gson().toJson(route.apply(new Request(exchange))).getBytes(StandardCharsets.UTF_8);
            code = 200;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A data file of stubs/api/data, parsed. */
    static JsonElement data(String name) {
        try {
            return JsonParser.parseString(Files.readString(Path.of("stubs/api/data", name)));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** What a route reads of a request: its query parameters, its JSON body and its access token. */
    static final class Request {
        final Map<String, String> query = new HashMap<>();
        final JsonElement body;
        final String token;

        Request(HttpExchange exchange) {
            String raw = exchange.getRequestURI().getRawQuery();
            if (raw != null) {
                for (String pair : raw.split("&")) {
                    String[] parts = pair.split("=", 2);
                    query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                            parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
                }
            }
            body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            token = authorization == null ? "" : authorization.replaceFirst("^Bearer\\s*", "");
        }
    }
}
