package stubs.server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;
import stubs.server.StubServer.Route;

/**
 * Stand-in for the Rewards4 loyalty service (com.cysanix.rugby.rfl.data.rewards4.Rewards4Service):
 * the caller's account (GET me: id, points and their value in pounds; id 0 when none is linked),
 * a new account (PUT me), linking an existing account by its e-mail (POST me?email=) and the
 * account's links (GET me/deepLink). Data: stubs/data/rewards4/accounts.json (the accounts, the
 * user each is linked to) and scheme.json (the value of a point, the link templates). Errors come
 * as {"status", "message", "metadata"}, the app's errorBody.
 */
final class Rewards4Stubs {
    private Rewards4Stubs() {}

    static final List<Route> ROUTES = List.of(
        new Route("GET", null, "/rfl/me", Rewards4Stubs::me),
        new Route("PUT", null, "/rfl/me", Rewards4Stubs::create),
        new Route("POST", null, "/rfl/me", Rewards4Stubs::link),
        new Route("GET", null, "/rfl/me/deepLink", Rewards4Stubs::deepLink)
    );

    private static final String ACCOUNTS = "rewards4/accounts.json";

    static Response me(StubServer server, Request request) throws IOException {
        String user = server.user(request);
        if (user == null) {
            return error(401, "Please sign in to see your Rewards4 points");
        }
        JsonObject account = linkedTo(accounts(server), user);
        if (account == null) {
            return rewards(server, null, "No Rewards4 account is linked to this member");
        }
        return rewards(server, account, null);
    }

    static Response create(StubServer server, Request request) throws IOException {
        String user = server.user(request);
        if (user == null) {
            return error(401, "Please sign in to create a Rewards4 account");
        }
        JsonArray accounts = accounts(server);
        if (linkedTo(accounts, user) != null) {
            return error(409, "A Rewards4 account is already linked to this member");
        }
        int rewardsId = 0;
        for (JsonElement account : accounts) {
            rewardsId = Math.max(rewardsId, account.getAsJsonObject().get("rewardsId").getAsInt());
        }
        JsonObject account = new JsonObject();
        account.addProperty("rewardsId", rewardsId + 1);
        account.add("email", JsonNull.INSTANCE);
        account.addProperty("points", 0);
        account.addProperty("user", user);
        accounts.add(account);
        save(server, accounts);
        return rewards(server, account, "Your Rewards4 account has been created");
    }

    static Response link(StubServer server, Request request) throws IOException {
        String user = server.user(request);
        if (user == null) {
            return error(401, "Please sign in to link your Rewards4 account");
        }
        String email = request.query("email");
        if (email == null || email.isBlank()) {
            return error(400, "Please enter the e-mail address of your Rewards4 account");
        }
        JsonArray accounts = accounts(server);
        if (linkedTo(accounts, user) != null) {
            return error(409, "A Rewards4 account is already linked to this member");
        }
        for (JsonElement element : accounts) {
            JsonObject account = element.getAsJsonObject();
            if (!account.get("email").isJsonNull() && account.get("email").getAsString().equalsIgnoreCase(email.trim())) {
                if (!account.get("user").isJsonNull()) {
                    return error(409, "That Rewards4 account is linked to another member");
                }
                account.addProperty("user", user);
                save(server, accounts);
                return rewards(server, account, "Your Rewards4 account is now linked");
            }
        }
        return error(404, "No Rewards4 account uses that e-mail address");
    }

    static Response deepLink(StubServer server, Request request) throws IOException {
        String user = server.user(request);
        if (user == null) {
            return error(401, "Please sign in to open your Rewards4 account");
        }
        JsonObject account = linkedTo(accounts(server), user);
        if (account == null) {
            return error(404, "No Rewards4 account is linked to this member");
        }
        String rewardsId = account.get("rewardsId").getAsString();
        JsonObject data = new JsonObject();
        data.add("rewardId", account.get("rewardsId"));
        for (Map.Entry<String, JsonElement> link : scheme(server).getAsJsonObject("links").entrySet()) {
            data.addProperty(link.getKey(), link.getValue().getAsString().replace("{rewardsId}", rewardsId));
        }
        JsonObject response = new JsonObject();
        response.addProperty("status", "success");
        response.add("message", JsonNull.INSTANCE);
        response.add("data", data);
        response.add("metaData", metadata());
        return new Response(200, json(response));
    }

    /** The account's id, points and their value in pounds at the scheme's point value. */
    private static Response rewards(StubServer server, JsonObject account, String message) throws IOException {
        int points = account == null ? 0 : account.get("points").getAsInt();
        BigDecimal value = scheme(server).get("pointValue").getAsBigDecimal()
            .multiply(BigDecimal.valueOf(points)).setScale(2, RoundingMode.HALF_UP);
        JsonObject data = new JsonObject();
        data.addProperty("rewardsId", account == null ? 0 : account.get("rewardsId").getAsInt());
        data.addProperty("points", points);
        data.addProperty("value", value.doubleValue());
        JsonObject response = new JsonObject();
        response.addProperty("status", "success");
        response.addProperty("message", message);
        response.add("data", data);
        response.add("metadata", metadata());
        return new Response(200, json(response));
    }

    private static Response error(int status, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("status", "error");
        error.addProperty("message", message);
        error.add("metadata", metadata());
        return new Response(status, json(error));
    }

    private static JsonObject metadata() {
        JsonObject metadata = new JsonObject();
        metadata.addProperty("createdAt", Instant.now().toString());
        return metadata;
    }

    private static JsonObject linkedTo(JsonArray accounts, String user) {
        for (JsonElement account : accounts) {
            JsonElement linked = account.getAsJsonObject().get("user");
            if (!linked.isJsonNull() && linked.getAsString().equals(user)) {
                return account.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray accounts(StubServer server) throws IOException {
        String json = server.read(ACCOUNTS);
        return json == null ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
    }

    private static void save(StubServer server, JsonArray accounts) {
        server.save(ACCOUNTS, json(accounts));
    }

    private static JsonObject scheme(StubServer server) throws IOException {
        return JsonParser.parseString(server.read("rewards4/scheme.json")).getAsJsonObject();
    }

    private static String json(JsonElement element) {
        return new GsonBuilder().serializeNulls().create().toJson(element);
    }
}
