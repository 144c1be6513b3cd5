package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.util.List;
import java.util.UUID;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;
import stubs.server.StubServer.Route;

/**
 * Stand-in for the Dice video services of com.cysanix.video2.dice.doris.data: the middleware issues a
 * token with its timestamp for a client (GET /v1/clients/{clientId}/token, answered as {"status",
 * "data"}); the video service answers a video's name, HLS stream and thumbnail
 * (stubs/data/dice/videos/{videoId}.json) only for a token it issued, sent with that token's own
 * timestamp, and a customer of stubs/data/dice/customers.json.
 */
final class DiceStubs {
    private DiceStubs() {}

    static final String MIDDLEWARE_HOST = "video-middleware.sportsplatform.example";
    static final String VIDEO_HOST = "dve-api.dice.example";

    static final List<Route> ROUTES = List.of(
        new Route("GET", MIDDLEWARE_HOST, "/v1/clients/{clientId}/token", DiceStubs::token),
        new Route("GET", VIDEO_HOST, "/api/v/{videoId}", DiceStubs::video)
    );

    static Response token(StubServer server, Request request) {
        String token = UUID.randomUUID().toString();
        long timestamp = System.currentTimeMillis();
        JsonObject issued = new JsonObject();
        issued.addProperty("token", token);
        issued.addProperty("timestamp", timestamp);
        server.save("dice/tokens/" + token + ".json", issued.toString());
        return new Response(200, "{\"status\":\"success\",\"data\":" + issued + "}");
    }

    static Response video(StubServer server, Request request) throws IOException {
        String auth = request.query("auth");
        String timestamp = request.query("timestamp");
        String issued = auth == null ? null : server.read("dice/tokens/" + auth + ".json");
        if (issued == null || timestamp == null
                || !JsonParser.parseString(issued).getAsJsonObject().get("timestamp").getAsString().equals(timestamp)) {
            return StubServer.error(401, "invalid_token");
        }
        String customers = server.read("dice/customers.json");
        if (customers == null || !JsonParser.parseString(customers).getAsJsonArray().contains(
                JsonParser.parseString("\"" + request.query("customerId") + "\""))) {
            return StubServer.error(403, "unknown_customer");
        }
        String video = server.read("dice/videos/" + request.params().get("videoId") + ".json");
        return video == null ? StubServer.error(404, "video_not_found") : new Response(200, video);
    }
}
