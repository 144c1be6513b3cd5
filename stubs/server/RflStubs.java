package stubs.server;

import java.io.IOException;
import java.util.List;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;
import stubs.server.StubServer.Route;

/**
 * Stand-in for the RFL member service (com.cysanix.rugby.rfl.data.rfl.RflService): GET /v2/members/me
 * answers the member of the caller, stubs/data/rfl/members/{user id}.json, as {"status", "data"}.
 */
final class RflStubs {
    private RflStubs() {}

    static final List<Route> ROUTES = List.of(
        new Route("GET", null, "/v2/members/me", RflStubs::member)
    );

    static Response member(StubServer server, Request request) throws IOException {
        String user = server.user(request);
        if (user == null) {
            return StubServer.error(401, "unauthorized");
        }
        String member = server.read("rfl/members/" + user + ".json");
        if (member == null) {
            return StubServer.error(404, "member_not_found");
        }
        return new Response(200, "{\"status\":\"success\",\"data\":" + member + "}");
    }
}
