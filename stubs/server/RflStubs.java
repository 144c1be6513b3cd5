/*
 * Every route reads its data through the server's read on each call, so edits to the JSON files
 * show on the next request. Both POST routes parse the stored member, replace only their own keys
 * and write the whole member back with save before echoing it. The preference route checks each
 * listed preference id first, then the country and both clubs together, and changes nothing when
 * any id is unknown.
 */
package stubs.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;
import stubs.server.StubServer.Route;

/**
 * Stand-in for the RFL member service (com.cysanix.rugby.rfl.data.rfl.RflService): GET /v2/members/me
 * answers the member of the caller, stubs/data/rfl/members/{user id}.json; the two POSTs under it
 * change that member's country, clubs and preferences, or its contact choices, from the ids
 * stubs/data/rfl/clubs.json, countries.json and preferences.json hold, and keep it. GET /v2/clubs
 * lists the clubs of a type, /v1/countries the countries, /v1/preferences the preferences (those
 * meant for minors only, for a minor). Answers are {"status", "data"}.
 */
final class RflStubs {
    private RflStubs() {}

    static final List<Route> ROUTES = List.of(
        new Route("GET", null, "/v2/members/me", RflStubs::member),
        new Route("POST", null, "/v2/members/me/setPreferences", RflStubs::setPreferences),
        new Route("POST", null, "/v2/members/me/setMarketingPreferences", RflStubs::setMarketingPreferences),
        new Route("GET", null, "/v2/clubs", RflStubs::clubs),
        new Route("GET", null, "/v1/countries", RflStubs::countries),
        new Route("GET", null, "/v1/preferences", RflStubs::preferences)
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

    /** Body: countryId, superLeagueClubId, otherClubId, preferenceIds; unknown ids are refused. */
    static Response setPreferences(StubServer server, Request request) throws IOException {
        String user = server.user(request);
        if (user == null) {
            return StubServer.error(401, "unauthorized");
        }
        String stored = server.read("rfl/members/" + user + ".json");
        if (stored == null) {
            return StubServer.error(404, "member_not_found");
        }
        JsonObject body = JsonParser.parseString(request.body()).getAsJsonObject();
        JsonObject country = byId(list(server, "rfl/countries.json"), body.get("countryId").getAsString());
        JsonObject superLeagueClub = byId(list(server, "rfl/clubs.json"), body.get("superLeagueClubId").getAsString());
        JsonObject otherClub = byId(list(server, "rfl/clubs.json"), body.get("otherClubId").getAsString());
        JsonArray preferences = new JsonArray();
        for (JsonElement id : body.getAsJsonArray("preferenceIds")) {
            JsonObject preference = byId(list(server, "rfl/preferences.json"), id.getAsString());
            if (preference == null) {
                return StubServer.error(400, "unknown_preference");
            }
            preferences.add(preference(preference));
        }
        if (country == null || superLeagueClub == null || otherClub == null) {
            return StubServer.error(400, "unknown_id");
        }
        JsonObject member = JsonParser.parseString(stored).getAsJsonObject();
        member.add("country", club(country));
        member.add("superLeagueClub", club(superLeagueClub));
        member.add("otherClub", club(otherClub));
        member.add("preferences", preferences);
        return save(server, user, member);
    }

    /** Body: contactable, passDetailsToClub, contactMethods, sponsorContactMethods. */
    static Response setMarketingPreferences(StubServer server, Request request) throws IOException {
        String user = server.user(request);
        if (user == null) {
            return StubServer.error(401, "unauthorized");
        }
        String stored = server.read("rfl/members/" + user + ".json");
        if (stored == null) {
            return StubServer.error(404, "member_not_found");
        }
        JsonObject body = JsonParser.parseString(request.body()).getAsJsonObject();
        JsonObject member = JsonParser.parseString(stored).getAsJsonObject();
        for (String key : List.of("contactable", "passDetailsToClub", "contactMethods", "sponsorContactMethods")) {
            member.add(key, body.get(key));
        }
        return save(server, user, member);
    }

    static Response clubs(StubServer server, Request request) throws IOException {
        String type = request.query("type");
        List<JsonObject> clubs = new ArrayList<>();
        for (JsonObject club : list(server, "rfl/clubs.json")) {
            if (type == null || type.equals(club.get("type").getAsString())) {
                clubs.add(club);
            }
        }
        clubs.sort(Comparator.comparingInt(club -> club.get("order").getAsInt()));
        JsonArray data = new JsonArray();
        clubs.forEach(club -> data.add(club(club)));
        return ok(data);
    }

    static Response countries(StubServer server, Request request) throws IOException {
        JsonArray data = new JsonArray();
        list(server, "rfl/countries.json").stream()
            .sorted(Comparator.comparingInt(country -> country.get("order").getAsInt()))
            .forEach(country -> data.add(club(country)));
        return ok(data);
    }

    static Response preferences(StubServer server, Request request) throws IOException {
        boolean minor = "true".equals(request.query("minor"));
        JsonArray data = new JsonArray();
        for (JsonObject preference : list(server, "rfl/preferences.json")) {
            if (!minor || preference.get("forMinors").getAsBoolean()) {
                data.add(preference(preference));
            }
        }
        return ok(data);
    }

    private static Response save(StubServer server, String user, JsonObject member) {
        String json = new GsonBuilder().serializeNulls().create().toJson(member);
        server.save("rfl/members/" + user + ".json", json);
        return new Response(200, "{\"status\":\"success\",\"data\":" + json + "}");
    }

    private static JsonObject club(JsonObject stored) {
        JsonObject club = new JsonObject();
        for (String key : List.of("id", "name", "imageUrl", "order")) {
            club.add(key, stored.has(key) ? stored.get(key) : JsonNull.INSTANCE);
        }
        return club;
    }

    private static JsonObject preference(JsonObject stored) {
        JsonObject preference = new JsonObject();
        for (String key : List.of("id", "content", "label")) {
            preference.add(key, stored.has(key) ? stored.get(key) : JsonNull.INSTANCE);
        }
        return preference;
    }

    private static JsonObject byId(List<JsonObject> items, String id) {
        return items.stream().filter(item -> item.get("id").getAsString().equals(id)).findFirst().orElse(null);
    }

    private static List<JsonObject> list(StubServer server, String path) throws IOException {
        List<JsonObject> items = new ArrayList<>();
        String json = server.read(path);
        if (json != null) {
            JsonParser.parseString(json).getAsJsonArray().forEach(item -> items.add(item.getAsJsonObject()));
        }
        return items;
    }

    private static Response ok(JsonElement data) {
        JsonObject response = new JsonObject();
        response.addProperty("status", "success");
        response.add("data", data);
        return new Response(200, new GsonBuilder().serializeNulls().create().toJson(response));
    }
}
