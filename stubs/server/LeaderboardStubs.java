package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;
import stubs.server.StubServer.Route;

/**
 * Stand-in for the predictor leaderboards (com.cysanix.fs.leaderboard.data.network.LeaderboardService):
 * the fans who answered questions of the season and competition (of one round or month for those
 * boards), ranked by their correct answers worked out from the stored answers and the questions'
 * correct answers (PredictorStubs); equal scores share a rank. The page is the ranks from start up
 * to end (not included); the user is the caller's row, ranked after everyone when they haven't
 * played. Names and pictures come from the accounts' profiles (ProfileStubs).
 */
final class LeaderboardStubs {
    private LeaderboardStubs() {}

    private static final String BOARD = "/v1/clients/{clientId}/leaderboards/season/{seasonId}/competition/{competitionId}";

    static final List<Route> ROUTES = List.of(
        new Route("GET", null, BOARD, (server, request) -> board(server, request, q -> true)),
        new Route("GET", null, BOARD + "/month/{monthId}",
            (server, request) -> board(server, request, PredictorStubs.in("month", request.params().get("monthId")))),
        new Route("GET", null, BOARD + "/round/{roundId}",
            (server, request) -> board(server, request, PredictorStubs.in("round", request.params().get("roundId"))))
    );

    private static Response board(StubServer server, Request request, Predicate<JsonObject> scope) throws IOException {
        String fan = PredictorStubs.fan(server, request);
        if (fan == null) {
            return StubServer.error(401, "unauthorized");
        }
        String clientId = request.params().get("clientId");
        List<JsonObject> questions = PredictorStubs.questions(server, clientId,
            request.params().get("seasonId"), request.params().get("competitionId")).stream().filter(scope).toList();
        int start = Math.max(0, Integer.parseInt(request.query("start") == null ? "0" : request.query("start")));
        int end = Integer.parseInt(request.query("end") == null ? String.valueOf(start + 20) : request.query("end"));
        return ContentStubs.ok(rankings(server, clientId, PredictorStubs.fans(server, clientId), questions, fan, start, end));
    }

    /** The rankings of these fans over these questions: the page from start to end, and the caller's row. */
    static JsonObject rankings(StubServer server, String clientId, List<String> fans, List<JsonObject> questions,
                               String caller, int start, int end) throws IOException {
        List<Map.Entry<String, Integer>> scores = new ArrayList<>();
        for (String fan : fans) {
            JsonObject answers = PredictorStubs.answers(server, clientId, fan);
            if (PredictorStubs.played(questions, answers)) {
                scores.add(Map.entry(fan, PredictorStubs.correct(questions, answers)));
            }
        }
        scores.sort(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        JsonArray users = new JsonArray();
        JsonObject callerRow = null;
        int rank = 0;
        for (int i = 0; i < scores.size(); i++) {
            if (i == 0 || !scores.get(i).getValue().equals(scores.get(i - 1).getValue())) {
                rank = i + 1;
            }
            JsonObject row = row(server, scores.get(i).getKey(), rank);
            if (i >= start && i < end) {
                users.add(row);
            }
            if (scores.get(i).getKey().equals(caller)) {
                callerRow = row;
            }
        }
        JsonObject leaderboard = new JsonObject();
        leaderboard.addProperty("size", users.size());
        leaderboard.add("users", users);
        JsonObject rankings = new JsonObject();
        rankings.add("user", callerRow != null ? callerRow : row(server, caller, scores.size() + 1));
        rankings.add("leaderboard", leaderboard);
        return rankings;
    }

    private static JsonObject row(StubServer server, String fan, int rank) throws IOException {
        JsonObject account = null;
        for (var user : AuthStubs.users(server).getAsJsonArray("users")) {
            if (user.getAsJsonObject().get("number").getAsString().equals(fan)) {
                account = user.getAsJsonObject();
            }
        }
        JsonObject profile = account == null ? new JsonObject() : ProfileStubs.profile(server, account);
        JsonObject row = new JsonObject();
        row.addProperty("id", fan);
        for (String field : new String[] {"firstName", "lastName", "screenName", "profilePicture"}) {
            row.add(field, profile.has(field) ? profile.get(field) : JsonNull.INSTANCE);
        }
        row.addProperty("rank", rank);
        row.addProperty("userType", account == null ? "ANONYMOUS" : "REGISTERED");
        return row;
    }
}
