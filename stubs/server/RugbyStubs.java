/*
 * Each handler reads the provider's files through competitionList or matchList on every request,
 * so nothing is cached between calls. Answers are built from deep copies, or from fresh objects in
 * the form and standings routes, so the parsed stored data is never written back. Standings are
 * recomputed from scratch each time by folding every result of the chosen competition, season and
 * division into one Standing per team per group. When images=false, the match and table answers
 * drop image fields, which the match answer does by setting imageUrl and imageUrls to null.
 */
package stubs.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;
import stubs.server.StubServer.Route;

/**
 * Stand-in for the rugby data service (com.cysanix.rugby.rfl.data.clients.RugbyApiService), per
 * provider (opta, fluid): competitions, match dates, matches by date, competition, division, team,
 * season and status, a match with its line-ups, stats and events, its commentary, team form, and
 * standings worked out from the results. Data: stubs/data/rugby/{provider}/competitions.json,
 * matches.json (each match also names its "season", and for fluid its "divId") and
 * commentary/{match id}.json. Answers are {"data", "status"}, every model key written (null when
 * the data leaves it out), as the app's decoder needs.
 */
final class RugbyStubs {
    private RugbyStubs() {}

    static final List<Route> ROUTES = List.of(
        new Route("GET", null, "/{provider}/rugbyleague/v1/competitions", RugbyStubs::competitions),
        new Route("GET", null, "/{provider}/rugbyleague/v1/matchdates", RugbyStubs::matchDates),
        new Route("GET", null, "/{provider}/rugbyleague/v1/matches", RugbyStubs::matches),
        new Route("GET", null, "/{provider}/rugbyleague/v1/matches/{matchId}", RugbyStubs::match),
        new Route("GET", null, "/{provider}/rugbyleague/v1/matches/{matchId}/commentary", RugbyStubs::commentary),
        new Route("GET", null, "/{provider}/rugbyleague/v1/tables/{competitionId}", RugbyStubs::table),
        new Route("GET", null, "/{provider}/rugbyleague/v1/form/{teamId}", RugbyStubs::form)
    );

    // The keys of each model the app decodes (com.cysanix.rugby.rfl.data.model)
    private static final List<String> MATCH = List.of("id", "feedMatchId", "date", "round", "roundTypeId",
        "attendance", "venue", "homeTeam", "awayTeam", "status", "minute", "matchWinner", "broadcasters", "events",
        "officials", "groupName", "tbc", "compName", "compId");
    private static final List<String> TEAM = List.of("id", "name", "shortName", "score", "halfTimeScore", "players",
        "stats", "imageUrl", "imageUrls", "form");
    private static final List<String> PLAYER = List.of("id", "name", "firstName", "lastName", "positionId",
        "shirtNumber", "position", "stats", "imageUrl", "imageUrls");
    private static final List<String> PLAYER_STATS = List.of("minutesPlayedTotal", "tackles", "missedTackles",
        "metres", "tries", "turnoverWon");
    private static final List<String> TEAM_STATS = List.of("attackingKicks", "averageGain", "breakAssists",
        "completeSets", "dummyHalfMetres", "errors", "fortyTwenty", "goals", "hitUpMetres", "hitUps", "incompleteSets",
        "kickReturnMetres", "kickReturns", "kicksInGeneralPlay", "markerTackles", "penaltyGoalsMissed", "tacklesMissed",
        "onReport", "offloads", "penalties", "phaseNumbers", "playTheBalls", "runFromDummyHalf", "tackleBusted",
        "triesAssisted", "tries", "penaltyGoals", "metres", "tackles", "yellowCards", "redCards", "passes",
        "cleanBreaks", "offload", "kickFromHandMetres", "dropGoals", "carries", "conversions", "conversionsMissed",
        "goalsMissed", "scrumsWon", "scrumsLost");
    private static final List<String> EVENT = List.of("id", "type", "period", "minute", "second", "eventDetails",
        "teamId", "optaMinute", "substitutionDetails");
    private static final List<String> PLAYER_DETAILS = List.of("id", "firstName", "lastName");
    private static final List<String> IMAGE_URLS = List.of("DEFAULT", "ON_DARK");
    private static final List<String> COMMENTARY_ENTRY = List.of("type", "teamId", "playerId", "comment", "time");
    private static final List<String> RANKING = List.of("teamId", "name", "position", "played", "won", "drawn",
        "lost", "points", "pointsDiff", "imageUrl", "imageUrls");

    private static final Set<String> PROVIDERS = Set.of("opta", "fluid");
    private static final int WIN_POINTS = 2;
    private static final int DRAW_POINTS = 1;

    static Response competitions(StubServer server, Request request) throws IOException {
        String provider = request.params().get("provider");
        JsonArray competitions = competitionList(server, provider);
        if (competitions == null) {
            return StubServer.error(404, "provider_not_found");
        }
        if (provider.equals("opta")) {
            JsonObject content = new JsonObject();
            content.add("content", competitions);
            return ok(content);
        }
        return ok(competitions);
    }

    static Response matchDates(StubServer server, Request request) throws IOException {
        List<JsonObject> matches = matchList(server, request.params().get("provider"));
        if (matches == null) {
            return StubServer.error(404, "provider_not_found");
        }
        TreeSet<String> dates = new TreeSet<>(Comparator.comparing(Instant::parse));
        for (JsonObject match : filter(matches, request)) {
            dates.add(match.get("date").getAsString());
        }
        String size = request.query("size");
        JsonArray data = new JsonArray();
        dates.stream().limit(size == null ? Long.MAX_VALUE : Long.parseLong(size)).forEach(data::add);
        return ok(data);
    }

    static Response matches(StubServer server, Request request) throws IOException {
        List<JsonObject> matches = matchList(server, request.params().get("provider"));
        if (matches == null) {
            return StubServer.error(404, "provider_not_found");
        }
        boolean withForm = "true".equals(request.query("form"));
        String formSize = request.query("formSize");
        JsonArray data = new JsonArray();
        for (JsonObject match : filter(matches, request)) {
            JsonObject answer = match(match, !"false".equals(request.query("images")));
            if (withForm) {
                for (String side : List.of("homeTeam", "awayTeam")) {
                    int teamId = match.getAsJsonObject(side).get("id").getAsInt();
                    answer.getAsJsonObject(side).add("form", form(matches, teamId, match.get("compId").getAsString(),
                        null, Instant.parse(match.get("date").getAsString()), formSize == null ? Integer.MAX_VALUE : Integer.parseInt(formSize)));
                }
            }
            data.add(answer);
        }
        return ok(data);
    }

    static Response match(StubServer server, Request request) throws IOException {
        List<JsonObject> matches = matchList(server, request.params().get("provider"));
        JsonObject match = find(matches, request.params().get("matchId"));
        if (match == null) {
            return StubServer.error(404, "match_not_found");
        }
        return ok(match(match, !"false".equals(request.query("images"))));
    }

    static Response commentary(StubServer server, Request request) throws IOException {
        String provider = request.params().get("provider");
        String matchId = request.params().get("matchId");
        if (find(matchList(server, provider), matchId) == null) {
            return StubServer.error(404, "match_not_found");
        }
        String json = server.read("rugby/" + provider + "/commentary/" + matchId + ".json");
        JsonArray entries = new JsonArray();
        if (json != null) {
            for (JsonElement entry : JsonParser.parseString(json).getAsJsonArray()) {
                entries.add(complete(entry.getAsJsonObject(), COMMENTARY_ENTRY));
            }
        }
        JsonObject data = new JsonObject();
        data.add("commentaryEntries", entries);
        return ok(data);
    }

    /**
     * The standings of a competition (and division) in a season, from its results: two points
     * for a win and one for a draw, ranked by points, then points difference, then points scored,
     * then name; one group per group name of its matches.
     */
    static Response table(StubServer server, Request request) throws IOException {
        String provider = request.params().get("provider");
        String competitionId = request.params().get("competitionId");
        JsonObject competition = competition(competitionList(server, provider), competitionId);
        if (competition == null) {
            return StubServer.error(404, "competition_not_found");
        }
        String season = request.query("season");
        String divisionId = request.query("divisionId");
        boolean images = !"false".equals(request.query("images"));
        String competitionName = string(competition, competition.has("compName") ? "compName" : "name");
        String defaultGroup = divisionId == null ? competitionName : divisionName(competition, divisionId, competitionName);

        Map<String, Map<Integer, Standing>> groups = new LinkedHashMap<>();
        Integer round = null;
        for (JsonObject match : matchList(server, provider)) {
            if (!competitionId.equals(match.get("compId").getAsString())
                || (season != null && !season.equals(string(match, "season")))
                || (divisionId != null && !divisionId.equals(string(match, "divId")))) {
                continue;
            }
            String groupName = string(match, "groupName");
            Map<Integer, Standing> group = groups.computeIfAbsent(groupName == null ? defaultGroup : groupName, g -> new LinkedHashMap<>());
            Standing home = group.computeIfAbsent(match.getAsJsonObject("homeTeam").get("id").getAsInt(), id -> new Standing(match.getAsJsonObject("homeTeam")));
            Standing away = group.computeIfAbsent(match.getAsJsonObject("awayTeam").get("id").getAsInt(), id -> new Standing(match.getAsJsonObject("awayTeam")));
            if ("result".equals(string(match, "status"))) {
                int homeScore = match.getAsJsonObject("homeTeam").get("score").getAsInt();
                int awayScore = match.getAsJsonObject("awayTeam").get("score").getAsInt();
                home.add(homeScore, awayScore);
                away.add(awayScore, homeScore);
                String roundText = string(match, "round");
                if (roundText != null && roundText.replaceAll("\\D", "").length() > 0) {
                    int played = Integer.parseInt(roundText.replaceAll("\\D", ""));
                    round = round == null ? played : Math.max(round, played);
                }
            }
        }

        JsonArray tables = new JsonArray();
        groups.forEach((name, standings) -> {
            List<Standing> ranked = new ArrayList<>(standings.values());
            ranked.sort(Comparator.comparingInt(Standing::points).reversed()
                .thenComparing(Comparator.comparingInt(Standing::difference).reversed())
                .thenComparing(Comparator.comparingInt((Standing s) -> s.scored).reversed())
                .thenComparing(s -> string(s.team, "name")));
            JsonArray rankings = new JsonArray();
            for (int i = 0; i < ranked.size(); i++) {
                rankings.add(ranked.get(i).ranking(i + 1, images));
            }
            JsonObject table = new JsonObject();
            table.addProperty("name", name);
            table.add("teams", rankings);
            table.add("rankings", rankings.deepCopy());
            tables.add(table);
        });

        JsonObject tableCompetition = new JsonObject();
        tableCompetition.addProperty("name", competitionName);
        tableCompetition.addProperty("shortName", competition.has("shortName") ? string(competition, "shortName") : competitionName);
        tableCompetition.addProperty("longName", competition.has("longName") ? string(competition, "longName") : competitionName);
        tableCompetition.addProperty("round", round);
        JsonObject data = new JsonObject();
        data.addProperty("competitionId", Integer.parseInt(competitionId));
        data.add("competition", tableCompetition);
        data.add("groups", tables);
        data.add("annotation", competition.has("annotation") ? competition.get("annotation") : JsonNull.INSTANCE);
        return ok(data);
    }

    static Response form(StubServer server, Request request) throws IOException {
        List<JsonObject> matches = matchList(server, request.params().get("provider"));
        if (matches == null) {
            return StubServer.error(404, "provider_not_found");
        }
        return ok(form(matches, Integer.parseInt(request.params().get("teamId")), request.query("compId"),
            request.query("season"), Instant.MAX, Integer.MAX_VALUE));
    }

    /** The team's results before the given time, latest first: W, D or L, the match and the side. */
    private static JsonArray form(List<JsonObject> matches, int teamId, String compId, String season, Instant before, int size) {
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject match : matches) {
            int home = match.getAsJsonObject("homeTeam").get("id").getAsInt();
            int away = match.getAsJsonObject("awayTeam").get("id").getAsInt();
            if ((home == teamId || away == teamId) && "result".equals(string(match, "status"))
                && (compId == null || compId.equals(match.get("compId").getAsString()))
                && (season == null || season.equals(string(match, "season")))
                && Instant.parse(match.get("date").getAsString()).isBefore(before)) {
                results.add(match);
            }
        }
        results.sort(Comparator.comparing((JsonObject m) -> Instant.parse(m.get("date").getAsString())).reversed());
        JsonArray form = new JsonArray();
        for (JsonObject match : results.subList(0, Math.min(size, results.size()))) {
            boolean home = match.getAsJsonObject("homeTeam").get("id").getAsInt() == teamId;
            int own = match.getAsJsonObject(home ? "homeTeam" : "awayTeam").get("score").getAsInt();
            int other = match.getAsJsonObject(home ? "awayTeam" : "homeTeam").get("score").getAsInt();
            JsonObject entry = new JsonObject();
            entry.addProperty("result", own > other ? "W" : own == other ? "D" : "L");
            entry.addProperty("matchId", match.get("feedMatchId").getAsInt());
            entry.addProperty("home", home);
            form.add(entry);
        }
        return form;
    }

    /**
     * The matches the query names: between from and to, of the listed competitions (compId) and
     * divisions (divId), of a team (teamId), a season and a status, in date order.
     */
    private static List<JsonObject> filter(List<JsonObject> matches, Request request) {
        Instant from = request.query("from") == null ? Instant.MIN : Instant.parse(request.query("from"));
        Instant to = request.query("to") == null ? Instant.MAX : Instant.parse(request.query("to"));
        List<String> compIds = list(request.query("compId"));
        List<String> divIds = list(request.query("divId"));
        String teamId = request.query("teamId");
        String season = request.query("season");
        String status = request.query("status");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject match : matches) {
            Instant date = Instant.parse(match.get("date").getAsString());
            if (date.isBefore(from) || date.isAfter(to)
                || (compIds != null && !compIds.contains(match.get("compId").getAsString()))
                || (divIds != null && !divIds.contains(string(match, "divId")))
                || (teamId != null && !teamId.equals(match.getAsJsonObject("homeTeam").get("id").getAsString())
                    && !teamId.equals(match.getAsJsonObject("awayTeam").get("id").getAsString()))
                || (season != null && !season.equals(string(match, "season")))
                || (status != null && !status.equals(string(match, "status")))) {
                continue;
            }
            found.add(match);
        }
        found.sort(Comparator.comparing(m -> Instant.parse(m.get("date").getAsString())));
        return found;
    }

    /** The match as the service answers it: every key, the winner of a result, images if asked. */
    private static JsonObject match(JsonObject stored, boolean images) {
        JsonObject match = complete(stored.deepCopy(), MATCH);
        for (String side : List.of("homeTeam", "awayTeam")) {
            JsonObject team = complete(match.getAsJsonObject(side), TEAM);
            if (team.get("stats").isJsonObject()) {
                complete(team.getAsJsonObject("stats"), TEAM_STATS);
            }
            if (team.get("players").isJsonArray()) {
                for (JsonElement element : team.getAsJsonArray("players")) {
                    JsonObject player = complete(element.getAsJsonObject(), PLAYER);
                    if (player.get("stats").isJsonObject()) {
                        complete(player.getAsJsonObject("stats"), PLAYER_STATS);
                    }
                    images(player, images);
                }
            }
            images(team, images);
        }
        if (match.get("venue").isJsonObject()) {
            complete(match.getAsJsonObject("venue"), List.of("name"));
        }
        if (match.get("officials").isJsonArray()) {
            match.getAsJsonArray("officials").forEach(official -> complete(official.getAsJsonObject(), List.of("name", "role")));
        }
        if (match.get("events").isJsonArray()) {
            for (JsonElement element : match.getAsJsonArray("events")) {
                JsonObject event = complete(element.getAsJsonObject(), EVENT);
                if (event.get("eventDetails").isJsonObject()) {
                    JsonObject details = complete(event.getAsJsonObject("eventDetails"), List.of("playerDetails"));
                    playerDetails(details, "playerDetails");
                }
                if (event.get("substitutionDetails").isJsonObject()) {
                    JsonObject substitution = complete(event.getAsJsonObject("substitutionDetails"), List.of("playerSubOn", "playerSubOff"));
                    playerDetails(substitution, "playerSubOn");
                    playerDetails(substitution, "playerSubOff");
                }
            }
        }
        if ("result".equals(string(match, "status")) && match.get("matchWinner").isJsonNull()) {
            int home = match.getAsJsonObject("homeTeam").get("score").getAsInt();
            int away = match.getAsJsonObject("awayTeam").get("score").getAsInt();
            match.add("matchWinner", home == away ? JsonNull.INSTANCE
                : match.getAsJsonObject(home > away ? "homeTeam" : "awayTeam").get("id"));
        }
        match.remove("season");
        match.remove("divId");
        return match;
    }

    private static void playerDetails(JsonObject owner, String key) {
        if (owner.get(key).isJsonObject()) {
            complete(owner.getAsJsonObject(key), PLAYER_DETAILS);
        }
    }

    private static void images(JsonObject owner, boolean images) {
        if (!images) {
            owner.add("imageUrl", JsonNull.INSTANCE);
            owner.add("imageUrls", JsonNull.INSTANCE);
        } else if (owner.get("imageUrls").isJsonObject()) {
            complete(owner.getAsJsonObject("imageUrls"), IMAGE_URLS);
        }
    }

    private static JsonObject complete(JsonObject object, List<String> keys) {
        for (String key : keys) {
            if (!object.has(key)) {
                object.add(key, JsonNull.INSTANCE);
            }
        }
        return object;
    }

    private static JsonArray competitionList(StubServer server, String provider) throws IOException {
        String json = PROVIDERS.contains(provider) ? server.read("rugby/" + provider + "/competitions.json") : null;
        return json == null ? null : JsonParser.parseString(json).getAsJsonArray();
    }

    private static JsonObject competition(JsonArray competitions, String competitionId) {
        if (competitions != null) {
            for (JsonElement element : competitions) {
                JsonObject competition = element.getAsJsonObject();
                JsonElement id = competition.has("compId") ? competition.get("compId") : competition.get("competitionId");
                if (id.getAsString().equals(competitionId)) {
                    return competition;
                }
            }
        }
        return null;
    }

    private static String divisionName(JsonObject competition, String divisionId, String otherwise) {
        if (competition.has("seasons")) {
            for (JsonElement season : competition.getAsJsonArray("seasons")) {
                for (JsonElement division : season.getAsJsonObject().getAsJsonArray("divisions")) {
                    if (division.getAsJsonObject().get("divId").getAsString().equals(divisionId)) {
                        String name = string(division.getAsJsonObject(), "divName");
                        return name == null ? otherwise : name;
                    }
                }
            }
        }
        return otherwise;
    }

    private static List<JsonObject> matchList(StubServer server, String provider) throws IOException {
        String json = PROVIDERS.contains(provider) ? server.read("rugby/" + provider + "/matches.json") : null;
        if (json == null) {
            return null;
        }
        List<JsonObject> matches = new ArrayList<>();
        JsonParser.parseString(json).getAsJsonArray().forEach(match -> matches.add(match.getAsJsonObject()));
        return matches;
    }

    private static JsonObject find(List<JsonObject> matches, String matchId) {
        if (matches != null) {
            for (JsonObject match : matches) {
                if (match.get("id").getAsString().equals(matchId)) {
                    return match;
                }
            }
        }
        return null;
    }

    private static List<String> list(String csv) {
        return csv == null || csv.isEmpty() ? null : Arrays.asList(csv.split(","));
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static Response ok(JsonElement data) {
        JsonObject response = new JsonObject();
        response.add("data", data);
        response.addProperty("status", "success");
        return new Response(200, new GsonBuilder().serializeNulls().create().toJson(response));
    }

    /** One team's line in a table, added up from its results. */
    private static final class Standing {
        final JsonObject team;
        int played, won, drawn, lost, scored, conceded;

        Standing(JsonObject team) {
            this.team = team;
        }

        void add(int own, int other) {
            played++;
            scored += own;
            conceded += other;
            if (own > other) {
                won++;
            } else if (own == other) {
                drawn++;
            } else {
                lost++;
            }
        }

        int points() {
            return won * WIN_POINTS + drawn * DRAW_POINTS;
        }

        int difference() {
            return scored - conceded;
        }

        JsonObject ranking(int position, boolean images) {
            JsonObject ranking = new JsonObject();
            ranking.add("teamId", team.get("id"));
            ranking.add("name", team.get("name"));
            ranking.addProperty("position", position);
            ranking.addProperty("played", played);
            ranking.addProperty("won", won);
            ranking.addProperty("drawn", drawn);
            ranking.addProperty("lost", lost);
            ranking.addProperty("points", points());
            ranking.addProperty("pointsDiff", difference());
            if (images) {
                ranking.add("imageUrl", team.get("imageUrl"));
                if (team.has("imageUrls") && team.get("imageUrls").isJsonObject()) {
                    ranking.add("imageUrls", complete(team.getAsJsonObject("imageUrls").deepCopy(), IMAGE_URLS));
                }
            }
            return complete(ranking, RANKING);
        }
    }
}
