package stubs.server;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.time.LocalDate;
import java.util.List;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;
import stubs.server.StubServer.Route;

/**
 * Stand-in for the betting odds services (com.cysanix.fs.betting.data.network.BettingService and
 * VerifyOddsService): each bookmaker's markets, by market id, in stubs/data/odds/{bookmaker}.json
 * (a market unknown to it answers null); and whether odds may be shown to the caller: only when
 * stubs/data/odds/config.json switches them on, to a signed-in account whose profile (ProfileStubs)
 * gives an age of 18 or more.
 */
final class OddsStubs {
    private OddsStubs() {}

    static final List<Route> ROUTES = List.of(
        new Route("GET", null, "/v1/odds/{client}/opta/{marketIds}", OddsStubs::odds),
        new Route("GET", null, "/v1/odds", OddsStubs::verify)
    );

    static Response odds(StubServer server, Request request) throws IOException {
        JsonObject markets = ContentStubs.object(server.read("odds/" + request.params().get("client") + ".json"));
        if (markets == null) {
            return StubServer.error(404, "bookmaker_not_found");
        }
        JsonObject data = new JsonObject();
        for (String marketId : ContentStubs.split(request.params().get("marketIds"), ",")) {
            data.add(marketId, markets.has(marketId) ? markets.get(marketId) : JsonNull.INSTANCE);
        }
        return ContentStubs.ok(data);
    }

    static Response verify(StubServer server, Request request) throws IOException {
        JsonObject config = ContentStubs.object(server.read("odds/config.json"));
        String user = server.user(request);
        JsonObject account = user == null ? null : AuthStubs.account(AuthStubs.users(server), user);
        String birthDate = account == null ? null : AuthStubs.string(ProfileStubs.profile(server, account), "birthDate");
        boolean adult = birthDate != null && birthDate.length() >= 10
            && !LocalDate.parse(birthDate.substring(0, 10)).plusYears(18).isAfter(LocalDate.now());
        JsonObject verification = new JsonObject();
        verification.addProperty("showOdds", config != null && config.get("showOdds").getAsBoolean() && adult);
        return ContentStubs.ok(verification);
    }
}
