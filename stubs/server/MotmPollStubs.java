package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.time.Instant;
import java.util.List;
import java.util.UUID;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;
import stubs.server.StubServer.Route;

/**
 * Stand-in for the ElraTec polls service (com.cysanix.elratec2.data.polls.PollsService: man of the
 * match and other polls), under the path of its base URL (/motm/): the polls of
 * stubs/data/motm/polls/{id}.json, by client and, when asked, by source (a match) and tags; a vote
 * per fan (as PredictorStubs names them) and poll, kept with what the app posts in
 * stubs/data/motm/votes/{poll id}.json ({fan: {id, answerId}}). A poll is active between its two
 * dates and takes votes then, for one of its options; each answer counts the votes of each option
 * and of the poll. The caller's answers list their votes.
 */
final class MotmPollStubs {
    private MotmPollStubs() {}

    static final List<Route> ROUTES = List.of(
        new Route("GET", null, "/motm/v1/polls", MotmPollStubs::polls),
        new Route("GET", null, "/motm/v1/polls/{pollId}", MotmPollStubs::poll),
        new Route("GET", null, "/motm/v1/answers", MotmPollStubs::answers),
        new Route("POST", null, "/motm/v1/polls/{pollId}/answer", MotmPollStubs::vote)
    );

    static Response polls(StubServer server, Request request) throws IOException {
        String clientId = request.query("clientId");
        String sourceId = request.query("sourceId");
        List<String> tags = ContentStubs.split(request.query("tags"), ",");
        JsonArray found = new JsonArray();
        for (JsonObject poll : ContentStubs.all(server, "motm/polls")) {
            if ((clientId == null || clientId.equals(ContentStubs.string(poll, "clientId")))
                && (sourceId == null || sourceId.equals(ContentStubs.string(poll, "sourceId")))
                && (tags.isEmpty() || ContentStubs.strings(poll, "tags").stream().anyMatch(tags::contains))) {
                found.add(counted(server, poll));
            }
        }
        return new Response(200, ContentStubs.envelope(found));
    }

    static Response poll(StubServer server, Request request) throws IOException {
        JsonObject poll = ContentStubs.object(server.read("motm/polls/" + request.params().get("pollId") + ".json"));
        String clientId = request.query("clientId");
        if (poll == null || (clientId != null && !clientId.equals(ContentStubs.string(poll, "clientId")))) {
            return StubServer.error(404, "poll_not_found");
        }
        return ContentStubs.ok(counted(server, poll));
    }

    static Response answers(StubServer server, Request request) throws IOException {
        String fan = PredictorStubs.fan(server, request);
        if (fan == null) {
            return StubServer.error(401, "unauthorized");
        }
        String clientId = request.query("clientId");
        String sourceId = request.query("sourceId");
        JsonArray found = new JsonArray();
        for (JsonObject poll : ContentStubs.all(server, "motm/polls")) {
            JsonElement vote = votes(server, poll.get("id").getAsString()).get(fan);
            if (vote != null && (clientId == null || clientId.equals(ContentStubs.string(poll, "clientId")))
                && (sourceId == null || sourceId.equals(ContentStubs.string(poll, "sourceId")))) {
                JsonObject answer = vote.getAsJsonObject().deepCopy();
                answer.addProperty("fanId", fan);
                answer.add("pollId", poll.get("id"));
                found.add(answer);
            }
        }
        return new Response(200, ContentStubs.envelope(found));
    }

    static Response vote(StubServer server, Request request) throws IOException {
        String fan = PredictorStubs.fan(server, request);
        if (fan == null) {
            return StubServer.error(401, "unauthorized");
        }
        String pollId = request.params().get("pollId");
        JsonObject poll = ContentStubs.object(server.read("motm/polls/" + pollId + ".json"));
        if (poll == null) {
            return StubServer.error(404, "poll_not_found");
        }
        if (!active(poll)) {
            return StubServer.error(409, "poll_closed");
        }
        String answerId = ContentStubs.string(JsonParser.parseString(request.body()).getAsJsonObject(), "answerId");
        boolean isOption = ContentStubs.array(poll, "options").asList().stream()
            .anyMatch(o -> o.getAsJsonObject().get("id").getAsString().equals(answerId));
        if (!isOption) {
            return StubServer.error(400, "unknown_option");
        }
        JsonObject votes = votes(server, pollId);
        if (votes.has(fan)) {
            return StubServer.error(409, "already_voted");
        }
        JsonObject vote = new JsonObject();
        vote.addProperty("id", "vote-" + UUID.randomUUID());
        vote.addProperty("answerId", answerId);
        votes.add(fan, vote);
        server.save("motm/votes/" + pollId + ".json", votes.toString());
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        return new Response(200, answer.toString());
    }

    private static JsonObject votes(StubServer server, String pollId) throws IOException {
        JsonObject votes = ContentStubs.object(server.read("motm/votes/" + pollId + ".json"));
        return votes == null ? new JsonObject() : votes;
    }

    /** The poll with active worked out and the votes counted from the stored votes. */
    private static JsonObject counted(StubServer server, JsonObject poll) throws IOException {
        JsonObject votes = votes(server, poll.get("id").getAsString());
        JsonObject counted = poll.deepCopy();
        counted.addProperty("active", active(poll));
        for (JsonElement o : counted.getAsJsonArray("options")) {
            JsonObject option = o.getAsJsonObject();
            String optionId = option.get("id").getAsString();
            option.addProperty("votes", votes.entrySet().stream()
                .filter(v -> v.getValue().getAsJsonObject().get("answerId").getAsString().equals(optionId)).count());
        }
        counted.addProperty("votes", votes.size());
        return counted;
    }

    private static boolean active(JsonObject poll) {
        Instant now = Instant.now();
        return !now.isBefore(Instant.parse(poll.get("validFrom").getAsString()))
            && now.isBefore(Instant.parse(poll.get("validTo").getAsString()));
    }
}
