package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.time.OffsetDateTime;
import java.util.List;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;
import stubs.server.StubServer.Route;

/**
 * Stand-in for the polls service (com.cysanix.bridge.core.data.BridgePollService): a poll by id,
 * polls by client, tags, linked ids and type, and a vote. Polls are stubs/data/polls/{id}.json; the
 * votes, one per user, are stubs/data/polls/votes/{id}.json ({user id: option id}) with what the app
 * posts. Each answer counts them: the votes of each option and of the poll, and the option the
 * caller chose (selected). A vote needs a known token, an open poll, an option of the poll and no
 * earlier vote of the caller.
 */
final class PollStubs {
    private PollStubs() {}

    static final List<Route> ROUTES = List.of(
        new Route("GET", null, "/v2/polls/{pollId}", PollStubs::poll),
        new Route("GET", null, "/v2/polls", PollStubs::polls),
        new Route("POST", null, "/v1/polls/{pollId}/answer", PollStubs::vote)
    );

    static Response poll(StubServer server, Request request) throws IOException {
        String pollId = request.params().get("pollId");
        JsonObject poll = ContentStubs.object(server.read("polls/" + pollId + ".json"));
        if (poll == null) {
            return StubServer.error(404, "poll_not_found");
        }
        return ContentStubs.ok(counted(server, poll, server.user(request)));
    }

    static Response polls(StubServer server, Request request) throws IOException {
        String clientId = request.query("clientId");
        List<String> tags = ContentStubs.split(request.query("tags"), ",");
        String type = request.query("type");
        String user = server.user(request);
        List<JsonObject> polls = ContentStubs.all(server, "polls").stream()
            .filter(p -> clientId == null || clientId.equals(ContentStubs.string(p, "clientId")))
            .filter(p -> tags.isEmpty() || ContentStubs.strings(p, "tags").stream().anyMatch(tags::contains))
            .filter(p -> type == null || type.equals(ContentStubs.string(p, "type")))
            .filter(ContentStubs.linked(request.query("linkedIds"), ";", null))
            .toList();
        JsonArray found = new JsonArray();
        for (JsonObject poll : ContentStubs.page(polls, request)) {
            found.add(counted(server, poll, user));
        }
        return new Response(200, ContentStubs.envelope(found));
    }

    static Response vote(StubServer server, Request request) throws IOException {
        String user = server.user(request);
        if (user == null) {
            return StubServer.error(401, "unauthorized");
        }
        String pollId = request.params().get("pollId");
        JsonObject poll = ContentStubs.object(server.read("polls/" + pollId + ".json"));
        if (poll == null) {
            return StubServer.error(404, "poll_not_found");
        }
        OffsetDateTime now = OffsetDateTime.now();
        if (now.isBefore(OffsetDateTime.parse(ContentStubs.string(poll, "validFrom")))
            || now.isAfter(OffsetDateTime.parse(ContentStubs.string(poll, "validTo")))) {
            return StubServer.error(409, "poll_closed");
        }
        String answerId = ContentStubs.string(JsonParser.parseString(request.body()).getAsJsonObject(), "answerId");
        boolean isOption = ContentStubs.array(poll, "options").asList().stream()
            .anyMatch(o -> o.getAsJsonObject().get("id").getAsString().equals(answerId));
        if (!isOption) {
            return StubServer.error(400, "unknown_option");
        }
        JsonObject votes = votes(server, pollId);
        if (votes.has(user)) {
            return StubServer.error(409, "already_voted");
        }
        votes.addProperty(user, answerId);
        server.save("polls/votes/" + pollId + ".json", votes.toString());
        return new Response(200, "{}");
    }

    private static JsonObject votes(StubServer server, String pollId) throws IOException {
        JsonObject votes = ContentStubs.object(server.read("polls/votes/" + pollId + ".json"));
        return votes == null ? new JsonObject() : votes;
    }

    /** The poll with its votes counted from the stored votes, and the caller's choice selected. */
    private static JsonObject counted(StubServer server, JsonObject poll, String user) throws IOException {
        JsonObject votes = votes(server, poll.get("id").getAsString());
        String chosen = user != null && votes.has(user) ? votes.get(user).getAsString() : null;
        JsonObject counted = poll.deepCopy();
        for (JsonElement o : counted.getAsJsonArray("options")) {
            JsonObject option = o.getAsJsonObject();
            String optionId = option.get("id").getAsString();
            option.addProperty("votes", votes.entrySet().stream().filter(v -> v.getValue().getAsString().equals(optionId)).count());
            option.addProperty("selected", optionId.equals(chosen));
        }
        counted.addProperty("votes", votes.size());
        return counted;
    }
}
