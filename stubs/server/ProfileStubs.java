package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;
import stubs.server.StubServer.Route;

/**
 * Stand-in for the profile service (com.cysanix.fs.profile.data.network.ProfileService,
 * com.cysanix.fs2.profile.core.data.ProfileService and ClientPreferencesService) for the accounts
 * of AuthStubs: the caller's profile (stubs/data/profile/users/{user id}.json; id and e-mail come
 * from the account), updated by PATCH as a merge (a null removes a field; a screen name is one
 * user's only); the clients of stubs/data/profile/clients/{client id}.json with their contact text
 * and client preferences (favourite team, age range...), the caller's contact preferences and
 * chosen options, kept as posted. Answers {"status", "data"}, errors as AuthStubs does.
 */
final class ProfileStubs {
    private ProfileStubs() {}

    static final List<Route> ROUTES = List.of(
        new Route("GET", null, "/v1/profile/me", ProfileStubs::getProfile),
        new Route("PATCH", null, "/v1/profile/me", ProfileStubs::updateProfile),
        new Route("GET", null, "/v1/contactpreferences", ProfileStubs::getContactPreferences),
        new Route("POST", null, "/v1/contactpreferences", ProfileStubs::postContactPreferences),
        new Route("GET", null, "/v1/clientpreferences", ProfileStubs::getClientPreferences),
        new Route("GET", null, "/v1/clientpreferences/{key}", ProfileStubs::getClientPreference),
        new Route("POST", null, "/v1/clientpreferences", ProfileStubs::postOptionIds),
        new Route("POST", null, "/v2/clientpreferences", ProfileStubs::postPreferences)
    );

    /** The fields of a profile; each is answered, as null when not set. */
    private static final String[] FIELDS = {"firstName", "otherNames", "lastName", "screenName", "birthDate",
        "gender", "address1", "address2", "town", "region", "country", "postcode", "contactNumber", "profilePicture"};

    /** The profile of an account, with its public id and e-mail. */
    static JsonObject profile(StubServer server, JsonObject account) throws IOException {
        String json = server.read("profile/users/" + account.get("id").getAsString() + ".json");
        JsonObject stored = json == null ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
        JsonObject profile = new JsonObject();
        profile.add("id", account.get("number"));
        profile.add("email", account.get("email"));
        for (String field : FIELDS) {
            profile.add(field, stored.has(field) ? stored.get(field) : JsonNull.INSTANCE);
        }
        return profile;
    }

    static Response getProfile(StubServer server, Request request) throws IOException {
        Object caller = caller(server, request);
        return caller instanceof Response failure ? failure : AuthStubs.success(profile(server, (JsonObject) caller));
    }

    static Response updateProfile(StubServer server, Request request) throws IOException {
        Object caller = caller(server, request);
        if (caller instanceof Response failure) {
            return failure;
        }
        JsonObject account = (JsonObject) caller;
        String path = "profile/users/" + account.get("id").getAsString() + ".json";
        String json = server.read(path);
        JsonObject stored = json == null ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
        JsonObject changes = JsonParser.parseString(request.body()).getAsJsonObject();
        for (String field : FIELDS) {
            if (changes.has(field)) {
                if (changes.get(field).isJsonNull()) {
                    stored.remove(field);
                } else {
                    stored.add(field, changes.get(field));
                }
            }
        }
        String screenName = AuthStubs.string(stored, "screenName");
        if (screenName != null) {
            for (JsonElement user : AuthStubs.users(server).getAsJsonArray("users")) {
                JsonObject other = user.getAsJsonObject();
                if (!other.get("id").equals(account.get("id"))
                    && screenName.equalsIgnoreCase(AuthStubs.string(profile(server, other), "screenName"))) {
                    return StubServer.error(400, "screen_name_exists", "The screen name is already in use");
                }
            }
        }
        server.save(path, stored.toString());
        return AuthStubs.success(profile(server, account));
    }

    static Response getContactPreferences(StubServer server, Request request) throws IOException {
        Object caller = caller(server, request);
        if (caller instanceof Response failure) {
            return failure;
        }
        JsonObject chosen = contact((JsonObject) caller, server);
        JsonArray answer = new JsonArray();
        for (String clientId : java.util.Objects.requireNonNullElse(request.query("clientId"), "").split(",")) {
            JsonObject client = client(server, clientId);
            if (client == null) {
                return StubServer.error(404, "client_not_found", "Unknown client " + clientId);
            }
            JsonObject entry = new JsonObject();
            entry.add("name", client.get("name"));
            entry.addProperty("client", clientId);
            for (String field : new String[] {"privacyPolicy", "text", "key"}) {
                entry.add(field, client.has(field) ? client.get(field) : JsonNull.INSTANCE);
            }
            JsonObject preferences = new JsonObject();
            JsonObject choice = chosen.has(clientId) ? chosen.getAsJsonObject(clientId) : null;
            preferences.addProperty("email", choice != null && choice.get("email").getAsBoolean());
            preferences.addProperty("set", choice != null);
            entry.add("preferences", preferences);
            answer.add(entry);
        }
        return AuthStubs.success(answer);
    }

    static Response postContactPreferences(StubServer server, Request request) throws IOException {
        Object caller = caller(server, request);
        if (caller instanceof Response failure) {
            return failure;
        }
        String clientId = request.query("clientId");
        if (client(server, clientId) == null) {
            return StubServer.error(404, "client_not_found", "Unknown client " + clientId);
        }
        JsonObject account = (JsonObject) caller;
        JsonObject chosen = contact(account, server);
        JsonObject choice = JsonParser.parseString(request.body()).getAsJsonObject();
        choice.addProperty("source", request.params().get("key"));
        chosen.add(clientId, choice);
        server.save("profile/contact/" + account.get("id").getAsString() + ".json", chosen.toString());
        return AuthStubs.success(null);
    }

    static Response getClientPreferences(StubServer server, Request request) throws IOException {
        Object caller = anyUser(server, request);
        if (caller instanceof Response failure) {
            return failure;
        }
        String clientId = request.query("clientId");
        JsonObject client = client(server, clientId);
        if (client == null) {
            return StubServer.error(404, "client_not_found", "Unknown client " + clientId);
        }
        JsonObject chosen = selections(server, (String) caller, clientId);
        JsonArray answer = new JsonArray();
        for (JsonElement element : client.getAsJsonArray("preferences")) {
            JsonObject preference = chosenOptions(element.getAsJsonObject(), chosen);
            preference.addProperty("clientId", clientId);
            preference.add("description", preference.has("description") ? preference.get("description") : JsonNull.INSTANCE);
            for (JsonElement option : preference.getAsJsonArray("options")) {
                JsonObject metadata = option.getAsJsonObject().getAsJsonObject("metadata");
                if (!metadata.has("hidden")) {
                    metadata.addProperty("hidden", false);
                }
                if (!metadata.has("order")) {
                    metadata.addProperty("order", "");
                }
            }
            answer.add(preference);
        }
        return AuthStubs.success(answer);
    }

    static Response getClientPreference(StubServer server, Request request) throws IOException {
        Object caller = anyUser(server, request);
        if (caller instanceof Response failure) {
            return failure;
        }
        String clientId = request.query("clientId");
        JsonObject client = client(server, clientId);
        if (client == null) {
            return StubServer.error(404, "client_not_found", "Unknown client " + clientId);
        }
        JsonObject preference = preference(client, request.params().get("key"));
        if (preference == null) {
            return StubServer.error(400, "error_validation", "Unknown preference " + request.params().get("key"));
        }
        JsonObject answer = chosenOptions(preference, selections(server, (String) caller, clientId));
        answer.remove("name");
        answer.remove("description");
        return AuthStubs.success(answer);
    }

    /** v1: the chosen option ids alone; each preference whose options hold some of them takes those. */
    static Response postOptionIds(StubServer server, Request request) throws IOException {
        Object caller = anyUser(server, request);
        if (caller instanceof Response failure) {
            return failure;
        }
        String clientId = request.query("clientId");
        JsonObject client = client(server, clientId);
        if (client == null) {
            return StubServer.error(404, "client_not_found", "Unknown client " + clientId);
        }
        JsonArray ids = JsonParser.parseString(request.body()).getAsJsonObject().getAsJsonArray("selectedOptionIds");
        JsonObject chosen = selections(server, (String) caller, clientId);
        Set<JsonElement> placed = new HashSet<>();
        for (JsonElement element : client.getAsJsonArray("preferences")) {
            JsonObject preference = element.getAsJsonObject();
            JsonArray taken = new JsonArray();
            for (JsonElement option : preference.getAsJsonArray("options")) {
                JsonElement id = option.getAsJsonObject().get("id");
                if (ids.contains(id)) {
                    taken.add(id);
                    placed.add(id);
                }
            }
            if (!taken.isEmpty()) {
                chosen.add(preference.get("key").getAsString(), taken);
            }
        }
        if (placed.size() != ids.size()) {
            return StubServer.error(400, "error_validation", "Unknown option id in " + ids);
        }
        server.save(selectionsPath((String) caller, clientId), chosen.toString());
        return AuthStubs.success(null);
    }

    /** v2: the chosen option ids of each preference key. */
    static Response postPreferences(StubServer server, Request request) throws IOException {
        Object caller = anyUser(server, request);
        if (caller instanceof Response failure) {
            return failure;
        }
        String clientId = request.query("clientId");
        JsonObject client = client(server, clientId);
        if (client == null) {
            return StubServer.error(404, "client_not_found", "Unknown client " + clientId);
        }
        JsonObject chosen = selections(server, (String) caller, clientId);
        for (JsonElement element : JsonParser.parseString(request.body()).getAsJsonObject().getAsJsonArray("preferences")) {
            String key = element.getAsJsonObject().get("key").getAsString();
            JsonArray ids = element.getAsJsonObject().getAsJsonArray("selectedOptionIds");
            JsonObject preference = preference(client, key);
            if (preference == null) {
                return StubServer.error(400, "error_validation", "Unknown preference " + key);
            }
            for (JsonElement id : ids) {
                boolean known = false;
                for (JsonElement option : preference.getAsJsonArray("options")) {
                    known |= option.getAsJsonObject().get("id").equals(id);
                }
                if (!known) {
                    return StubServer.error(400, "error_validation", "Unknown option " + id + " of " + key);
                }
            }
            chosen.add(key, ids);
        }
        server.save(selectionsPath((String) caller, clientId), chosen.toString());
        return AuthStubs.success(null);
    }

    // ---- helpers ----

    /** The account of the bearer token, or the error to answer. */
    private static Object caller(StubServer server, Request request) throws IOException {
        String user = server.user(request);
        if (user == null) {
            return StubServer.error(400, "access_token_invalid", "Invalid access token");
        }
        JsonObject account = AuthStubs.account(AuthStubs.users(server), user);
        return account != null ? account : StubServer.error(404, "user_not_found", "No account for this token");
    }

    /** The user id of the bearer token, anonymous ones too (client preferences), or the error to answer. */
    private static Object anyUser(StubServer server, Request request) throws IOException {
        String user = server.user(request);
        return user != null ? user : StubServer.error(400, "access_token_invalid", "Invalid access token");
    }

    private static JsonObject client(StubServer server, String clientId) throws IOException {
        String json = clientId == null || clientId.contains("/") ? null : server.read("profile/clients/" + clientId + ".json");
        return json == null ? null : JsonParser.parseString(json).getAsJsonObject();
    }

    private static JsonObject preference(JsonObject client, String key) {
        for (JsonElement element : client.getAsJsonArray("preferences")) {
            if (element.getAsJsonObject().get("key").getAsString().equals(key)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    /** A copy of the preference with each option's selected flag and the preference's set flag. */
    private static JsonObject chosenOptions(JsonObject preference, JsonObject chosen) {
        JsonObject answer = preference.deepCopy();
        String key = answer.get("key").getAsString();
        JsonArray ids = chosen.has(key) ? chosen.getAsJsonArray(key) : new JsonArray();
        answer.addProperty("set", chosen.has(key));
        for (JsonElement option : answer.getAsJsonArray("options")) {
            option.getAsJsonObject().addProperty("selected", ids.contains(option.getAsJsonObject().get("id")));
        }
        return answer;
    }

    private static JsonObject contact(JsonObject account, StubServer server) throws IOException {
        String json = server.read("profile/contact/" + account.get("id").getAsString() + ".json");
        return json == null ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
    }

    private static JsonObject selections(StubServer server, String user, String clientId) throws IOException {
        String json = server.read(selectionsPath(user, clientId));
        return json == null ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
    }

    private static String selectionsPath(String user, String clientId) {
        return "profile/selections/" + user + "/" + clientId + ".json";
    }
}
