package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;
import stubs.server.StubServer.Route;

/**
 * Stand-in for the predictor service (com.cysanix.fs.predictor.data.network.PredictorService): a
 * client's seasons, competitions, rounds and months (stubs/data/predictor/clients/{client}.json),
 * its questions (stubs/data/predictor/questions/{client}.json, each with its season, competition,
 * round, month, dates, options and, once settled, correctAnswer), and the fans' answers, one file a
 * fan (stubs/data/predictor/answers/{client}/{fan id}.json: {question id: answer}) with what the
 * app posts. A fan is the caller of a known token: an account's public number (its profile id), or
 * the subject of an anonymous token.
 * A question is active until its validToDate; it takes answers between its two dates, one per fan
 * (a new one replaces the last), and only one of its options; its correct answer is shown once it
 * has closed. A user summary counts the fan's answers to the season and competition from the
 * questions' correct answers: correct, incorrect, pending (not settled yet), the streak (correct
 * answers in a row up to the latest settled one) and stars (rounds with every question answered
 * correctly), the same per round and per month. Several user ids (a comma list) answer a list.
 * LeagueStubs and LeaderboardStubs rank fans by these counts.
 */
final class PredictorStubs {
    private PredictorStubs() {}

    static final List<Route> ROUTES = List.of(
        new Route("GET", null, "/v1/clients/{clientId}", PredictorStubs::metadata),
        new Route("GET", null, "/v1/clients/{clientId}/questions/season/{seasonId}/competition/{competitionId}", PredictorStubs::questions),
        new Route("GET", null, "/v1/clients/{clientId}/users/{userIds}/season/{seasonId}/competition/{competitionId}", PredictorStubs::summaries),
        new Route("POST", null, "/v1/clients/{clientId}/questions/{questionId}/answer", PredictorStubs::answer)
    );

    static Response metadata(StubServer server, Request request) throws IOException {
        JsonObject client = ContentStubs.object(server.read("predictor/clients/" + request.params().get("clientId") + ".json"));
        return client == null ? StubServer.error(404, "client_not_found") : ContentStubs.ok(client);
    }

    static Response questions(StubServer server, Request request) throws IOException {
        String clientId = request.params().get("clientId");
        if (server.read("predictor/clients/" + clientId + ".json") == null) {
            return StubServer.error(404, "client_not_found");
        }
        boolean active = !"false".equals(request.query("active"));
        JsonArray found = new JsonArray();
        for (JsonObject question : questions(server, clientId, request.params().get("seasonId"), request.params().get("competitionId"))) {
            if (isActive(question) == active) {
                found.add(shown(question));
            }
        }
        return ContentStubs.ok(found);
    }

    static Response summaries(StubServer server, Request request) throws IOException {
        if (server.user(request) == null) {
            return StubServer.error(401, "unauthorized");
        }
        String clientId = request.params().get("clientId");
        List<JsonObject> questions = questions(server, clientId, request.params().get("seasonId"), request.params().get("competitionId"));
        String userIds = request.params().get("userIds");
        if (!userIds.contains(",")) {
            return ContentStubs.ok(user(server, clientId, userIds, questions));
        }
        JsonArray users = new JsonArray();
        for (String fan : userIds.split(",")) {
            users.add(user(server, clientId, fan, questions));
        }
        return ContentStubs.ok(users);
    }

    static Response answer(StubServer server, Request request) throws IOException {
        String fan = fan(server, request);
        if (fan == null) {
            return StubServer.error(401, "unauthorized");
        }
        String clientId = request.params().get("clientId");
        String questionId = request.params().get("questionId");
        JsonObject question = questions(server, clientId, null, null).stream()
            .filter(q -> q.get("id").getAsString().equals(questionId)).findFirst().orElse(null);
        if (question == null) {
            return StubServer.error(404, "question_not_found");
        }
        Instant now = Instant.now();
        if (now.isBefore(date(question, "validFromDate")) || !now.isBefore(date(question, "validToDate"))) {
            return StubServer.error(409, "question_closed");
        }
        String answerId = ContentStubs.string(JsonParser.parseString(request.body()).getAsJsonObject(), "answerId");
        boolean isOption = ContentStubs.array(question, "options").asList().stream()
            .anyMatch(o -> o.getAsJsonObject().get("id").getAsString().equals(answerId));
        if (!isOption) {
            return StubServer.error(400, "answer_invalid");
        }
        JsonObject answers = answers(server, clientId, fan);
        JsonObject answer = new JsonObject();
        answer.addProperty("id", "answer-" + UUID.randomUUID());
        answer.addProperty("answerId", answerId);
        answers.add(questionId, answer);
        server.save("predictor/answers/" + clientId + "/" + fan + ".json", answers.toString());
        return ContentStubs.ok(answerOf(question, answer, fan));
    }

    // ---- shared with the leagues and leaderboards ----

    /** The fan the request's token stands for: an account's public number, else the token's subject. */
    static String fan(StubServer server, Request request) throws IOException {
        String user = server.user(request);
        if (user == null) {
            return null;
        }
        JsonObject account = AuthStubs.account(AuthStubs.users(server), user);
        return account != null ? account.get("number").getAsString() : user;
    }

    /** The client's questions of this season and competition (any when null), by closing date. */
    static List<JsonObject> questions(StubServer server, String clientId, String seasonId, String competitionId) throws IOException {
        String json = server.read("predictor/questions/" + clientId + ".json");
        List<JsonObject> questions = new ArrayList<>();
        if (json != null) {
            for (JsonElement q : JsonParser.parseString(json).getAsJsonArray()) {
                JsonObject question = q.getAsJsonObject();
                if ((seasonId == null || seasonId.equals(ContentStubs.string(question, "seasonId")))
                    && (competitionId == null || competitionId.equals(ContentStubs.string(question, "competitionId")))) {
                    questions.add(question);
                }
            }
        }
        questions.sort(Comparator.comparing(q -> date(q, "validToDate")));
        return questions;
    }

    /** The fan's answers by question id. */
    static JsonObject answers(StubServer server, String clientId, String fan) throws IOException {
        JsonObject answers = ContentStubs.object(server.read("predictor/answers/" + clientId + "/" + fan + ".json"));
        return answers == null ? new JsonObject() : answers;
    }

    /** The fans who have answered some question of the client. */
    static List<String> fans(StubServer server, String clientId) throws IOException {
        return server.list("predictor/answers/" + clientId).stream()
            .filter(name -> name.endsWith(".json")).map(name -> name.substring(0, name.length() - 5)).toList();
    }

    /** The fan's correct answers among these questions. */
    static int correct(List<JsonObject> questions, JsonObject answers) {
        int correct = 0;
        for (JsonObject question : questions) {
            if ("CORRECT".equals(status(question, answers))) {
                correct++;
            }
        }
        return correct;
    }

    /** Whether the fan answered any of these questions. */
    static boolean played(List<JsonObject> questions, JsonObject answers) {
        return questions.stream().anyMatch(q -> answers.has(q.get("id").getAsString()));
    }

    /** The questions of one round (a round id) or month (a month number). */
    static Predicate<JsonObject> in(String field, String id) {
        return q -> q.has(field) && q.get(field).getAsString().equals(id);
    }

    // ---- summaries ----

    private static JsonObject user(StubServer server, String clientId, String fan, List<JsonObject> questions) throws IOException {
        JsonObject answers = answers(server, clientId, fan);
        JsonObject user = new JsonObject();
        user.addProperty("id", fan);
        JsonObject summary = summary(questions, answers);
        summary.add("rounds", breakdown(questions, answers, "round"));
        summary.add("months", breakdown(questions, answers, "month"));
        user.add("summary", summary);
        JsonArray list = new JsonArray();
        for (JsonObject question : questions) {
            JsonElement answer = answers.get(question.get("id").getAsString());
            if (answer != null) {
                list.add(answerOf(question, answer.getAsJsonObject(), fan));
            }
        }
        user.add("answers", list);
        return user;
    }

    private static JsonObject breakdown(List<JsonObject> questions, JsonObject answers, String field) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject question : questions) {
            groups.computeIfAbsent(question.get(field).getAsString(), k -> new ArrayList<>()).add(question);
        }
        JsonObject breakdown = new JsonObject();
        groups.forEach((id, group) -> breakdown.add(id, summary(group, answers)));
        return breakdown;
    }

    private static JsonObject summary(List<JsonObject> questions, JsonObject answers) {
        int correct = 0, incorrect = 0, pending = 0, streak = 0;
        for (JsonObject question : questions) {
            String status = status(question, answers);
            if (status == null) {
                continue;
            }
            switch (status) {
                case "CORRECT" -> { correct++; streak++; }
                case "INCORRECT" -> { incorrect++; streak = 0; }
                default -> pending++;
            }
        }
        Map<String, List<JsonObject>> rounds = new LinkedHashMap<>();
        for (JsonObject question : questions) {
            rounds.computeIfAbsent(question.get("round").getAsString(), k -> new ArrayList<>()).add(question);
        }
        int stars = (int) rounds.values().stream()
            .filter(round -> round.stream().allMatch(q -> "CORRECT".equals(status(q, answers)))).count();
        JsonObject summary = new JsonObject();
        summary.addProperty("correct", correct);
        summary.addProperty("incorrect", incorrect);
        summary.addProperty("pending", pending);
        summary.addProperty("streak", streak);
        summary.addProperty("stars", stars);
        return summary;
    }

    /** CORRECT, INCORRECT or PENDING for the fan's answer to the question; null when unanswered. */
    private static String status(JsonObject question, JsonObject answers) {
        JsonElement answer = answers.get(question.get("id").getAsString());
        if (answer == null) {
            return null;
        }
        String correctAnswer = ContentStubs.string(question, "correctAnswer");
        if (correctAnswer == null || isActive(question)) {
            return "PENDING";
        }
        return correctAnswer.equals(answer.getAsJsonObject().get("answerId").getAsString()) ? "CORRECT" : "INCORRECT";
    }

    private static JsonObject answerOf(JsonObject question, JsonObject answer, String fan) {
        JsonObject details = new JsonObject();
        details.add("questionId", question.get("id"));
        details.add("sport", question.get("sport"));
        details.add("competitionId", question.get("competitionId"));
        details.add("round", question.get("round"));
        JsonObject shown = new JsonObject();
        shown.add("answerId", answer.get("answerId"));
        shown.add("id", answer.get("id"));
        shown.addProperty("fanId", fan);
        JsonObject answers = new JsonObject();
        answers.add(question.get("id").getAsString(), answer);
        shown.addProperty("status", status(question, answers));
        shown.add("questionDetails", details);
        return shown;
    }

    /** The question as the app gets it: active worked out, the correct answer only once closed. */
    private static JsonObject shown(JsonObject question) {
        JsonObject shown = question.deepCopy();
        shown.addProperty("active", isActive(question));
        if (isActive(question)) {
            shown.remove("correctAnswer");
        }
        return shown;
    }

    private static boolean isActive(JsonObject question) {
        return Instant.now().isBefore(date(question, "validToDate"));
    }

    private static Instant date(JsonObject question, String field) {
        return Instant.parse(question.get(field).getAsString());
    }
}
