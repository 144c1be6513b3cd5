package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.List;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;
import stubs.server.StubServer.Route;

/**
 * Stand-in for the mini-leagues service (com.cysanix.fs.leagues.data.network.LeaguesService): the
 * leagues of stubs/data/leagues/{league id}.json (id, name, PIN, owner, client, members), with those
 * the app creates, joins and renames. A fan (as PredictorStubs names them) creates a league of a
 * client under a name no other league of the client has (else 409 "... already exists") and gets
 * a new six-character PIN; joins one by its PIN (404 for an unknown PIN); the owner renames it. The
 * list gives the caller's leagues of a client, each with its rankings for the competition and season
 * asked: the members ranked by correct answers (LeaderboardStubs), the caller's row as the user.
 */
final class LeagueStubs {
    private LeagueStubs() {}

    static final List<Route> ROUTES = List.of(
        new Route("POST", null, "/v1/leagues/create", LeagueStubs::create),
        new Route("POST", null, "/v1/leagues/join", LeagueStubs::join),
        new Route("PUT", null, "/v1/leagues/{leagueId}", LeagueStubs::rename),
        new Route("GET", null, "/v1/clients/{clientId}/leagues/competition/{competitionId}/season/{seasonId}", LeagueStubs::list)
    );

    private static final String PIN_CHARACTERS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    static Response create(StubServer server, Request request) throws IOException {
        String fan = PredictorStubs.fan(server, request);
        if (fan == null) {
            return StubServer.error(401, "unauthorized");
        }
        String clientId = request.query("clientId");
        String name = name(request);
        if (clientId == null || name == null) {
            return StubServer.error(400, "name_invalid", "A league needs a name");
        }
        if (taken(server, clientId, name, null)) {
            return StubServer.error(409, "league_name_taken", "A league named " + name + " already exists");
        }
        List<JsonObject> leagues = ContentStubs.all(server, "leagues");
        String pin;
        do {
            StringBuilder code = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                code.append(PIN_CHARACTERS.charAt(RANDOM.nextInt(PIN_CHARACTERS.length())));
            }
            pin = code.toString();
        } while (byPin(leagues, pin) != null);
        JsonObject league = new JsonObject();
        league.addProperty("id", "league-" + (leagues.size() + 1));
        league.addProperty("name", name);
        league.addProperty("pin", pin);
        league.addProperty("ownerId", fan);
        league.addProperty("clientId", clientId);
        JsonArray members = new JsonArray();
        members.add(fan);
        league.add("members", members);
        save(server, league);
        return ContentStubs.ok(shown(league));
    }

    static Response join(StubServer server, Request request) throws IOException {
        String fan = PredictorStubs.fan(server, request);
        if (fan == null) {
            return StubServer.error(401, "unauthorized");
        }
        String pin = ContentStubs.string(JsonParser.parseString(request.body()).getAsJsonObject(), "pin");
        JsonObject league = pin == null ? null : byPin(ContentStubs.all(server, "leagues"), pin.trim().toUpperCase());
        if (league == null) {
            return StubServer.error(404, "league_not_found", "No league has this PIN");
        }
        if (!ContentStubs.strings(league, "members").contains(fan)) {
            league.getAsJsonArray("members").add(fan);
            save(server, league);
        }
        return ContentStubs.ok(shown(league));
    }

    static Response rename(StubServer server, Request request) throws IOException {
        String fan = PredictorStubs.fan(server, request);
        if (fan == null) {
            return StubServer.error(401, "unauthorized");
        }
        JsonObject league = ContentStubs.object(server.read("leagues/" + request.params().get("leagueId") + ".json"));
        if (league == null) {
            return StubServer.error(404, "league_not_found", "No such league");
        }
        if (!fan.equals(ContentStubs.string(league, "ownerId"))) {
            return StubServer.error(403, "not_owner", "Only the league's owner can rename it");
        }
        String name = name(request);
        if (name == null) {
            return StubServer.error(400, "name_invalid", "A league needs a name");
        }
        if (taken(server, ContentStubs.string(league, "clientId"), name, league.get("id").getAsString())) {
            return StubServer.error(409, "league_name_taken", "A league named " + name + " already exists");
        }
        league.addProperty("name", name);
        save(server, league);
        return ContentStubs.ok(shown(league));
    }

    static Response list(StubServer server, Request request) throws IOException {
        String fan = PredictorStubs.fan(server, request);
        if (fan == null) {
            return StubServer.error(401, "unauthorized");
        }
        String clientId = request.params().get("clientId");
        List<JsonObject> questions = PredictorStubs.questions(server, clientId,
            request.params().get("seasonId"), request.params().get("competitionId"));
        JsonArray found = new JsonArray();
        for (JsonObject league : ContentStubs.all(server, "leagues")) {
            List<String> members = ContentStubs.strings(league, "members");
            if (clientId.equals(ContentStubs.string(league, "clientId")) && members.contains(fan)) {
                JsonObject shown = shown(league);
                shown.add("rankings", LeaderboardStubs.rankings(server, clientId, members, questions, fan, 0, members.size()));
                found.add(shown);
            }
        }
        return ContentStubs.ok(found);
    }

    private static String name(Request request) {
        String name = ContentStubs.string(JsonParser.parseString(request.body()).getAsJsonObject(), "name");
        return name == null || name.isBlank() ? null : name.trim();
    }

    /** Whether another league of the client (not the one of exceptId) has this name, whatever its case. */
    private static boolean taken(StubServer server, String clientId, String name, String exceptId) throws IOException {
        return ContentStubs.all(server, "leagues").stream()
            .anyMatch(l -> clientId.equals(ContentStubs.string(l, "clientId")) && name.equalsIgnoreCase(ContentStubs.string(l, "name"))
                && !l.get("id").getAsString().equals(exceptId));
    }

    private static JsonObject byPin(List<JsonObject> leagues, String pin) {
        return leagues.stream().filter(l -> pin.equals(ContentStubs.string(l, "pin"))).findFirst().orElse(null);
    }

    private static void save(StubServer server, JsonObject league) {
        server.save("leagues/" + league.get("id").getAsString() + ".json", league.toString());
    }

    /** The league as the app gets it; the rankings come with the list only. */
    private static JsonObject shown(JsonObject league) {
        JsonObject shown = new JsonObject();
        for (String field : new String[] {"id", "name", "pin", "ownerId"}) {
            JsonElement value = league.get(field);
            shown.add(field, value);
        }
        shown.add("rankings", null);
        return shown;
    }
}
