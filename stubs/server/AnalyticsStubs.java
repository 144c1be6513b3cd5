package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.util.List;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;
import stubs.server.StubServer.Route;

/**
 * Stand-in for the analytics backends: the events service (com.cysanix.analytics.core.data
 * AnalyticsService, POST /v1/{clientId}/events with a bearer token) keeps each event it is sent in
 * analytics/{clientId}/events.json, with the user of the token; the Snowplow collector (POST
 * /com.snowplowanalytics.snowplow/tp2, sent by the tracker stand-in in stubs/snowplow) keeps each
 * tracked event in snowplow/events.json. What they keep lasts until the server stops.
 */
final class AnalyticsStubs {
    private AnalyticsStubs() {}

    static final List<Route> ROUTES = List.of(
        new Route("POST", null, "/v1/{clientId}/events", AnalyticsStubs::events),
        new Route("POST", null, "/com.snowplowanalytics.snowplow/tp2", AnalyticsStubs::collector)
    );

    static Response events(StubServer server, Request request) throws IOException {
        String authorization = request.header("Authorization");
        if (authorization == null || !authorization.startsWith("Bearer ")) {
            return StubServer.error(401, "unauthorized");
        }
        String user = server.user(request);
        JsonArray sent = JsonParser.parseString(request.body()).getAsJsonObject().getAsJsonArray("events");
        if (sent == null) {
            return StubServer.error(400, "no_events");
        }
        String path = "analytics/" + request.params().get("clientId") + "/events.json";
        JsonArray kept = stored(server, path);
        for (JsonElement event : sent) {
            JsonObject copy = event.getAsJsonObject().deepCopy();
            copy.addProperty("userId", user);
            kept.add(copy);
        }
        server.save(path, kept.toString());
        return new Response(200, "{}");
    }

    static Response collector(StubServer server, Request request) throws IOException {
        JsonArray sent = JsonParser.parseString(request.body()).getAsJsonObject().getAsJsonArray("data");
        if (sent == null) {
            return StubServer.error(400, "no_events");
        }
        JsonArray kept = stored(server, "snowplow/events.json");
        kept.addAll(sent);
        server.save("snowplow/events.json", kept.toString());
        return new Response(200, "{}");
    }

    private static JsonArray stored(StubServer server, String path) throws IOException {
        String json = server.read(path);
        return json == null ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }
}
