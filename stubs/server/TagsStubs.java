/*
 * Keeps device records for each client and answers four routes: create a device, patch it, read
 * its tags and strip tags from it. Each handler first requires an X-API-KEY header, whatever its
 * value. It then maps clientId and deviceId to one storage key through path, so all four handlers
 * share the records StubServer keeps in memory over the data files. Until a device is created or
 * present in the files, the other three answer 404 for it.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import stubs.server.StubServer.Request;
import stubs.server.StubServer.Response;
import stubs.server.StubServer.Route;

/**
 * Stand-in for the device tags service (com.cysanix.notification.tags.core.data.TagsService):
 * devices are created, updated (given fields replace stored ones; tags and associated ids are
 * merged by name and type), read for their tags and have tags removed. Each device is
 * tags/{clientId}/devices/{deviceId}.json, from the files and what the app posts. Every call needs
 * the X-API-KEY header the app's credentials interceptor adds; creating a device that exists
 * answers 409 device_exists, as the app expects.
 */
final class TagsStubs {
    private TagsStubs() {}

    static final List<Route> ROUTES = List.of(
        new Route("POST", null, "/v1/{clientId}/user-devices", TagsStubs::create),
        new Route("PATCH", null, "/v1/{clientId}/user-devices/{deviceId}", TagsStubs::update),
        new Route("GET", null, "/v1/{clientId}/user-devices/{deviceId}/tags", TagsStubs::tags),
        new Route("POST", null, "/v1/{clientId}/user-devices/{deviceId}/tags/remove", TagsStubs::removeTags)
    );

    /**
     * Only the presence of the API key is checked. The caller's user id is stored on the new
     * device, and it is null when the bearer token names no known user.
     */
    static Response create(StubServer server, Request request) throws IOException {
        if (request.header("X-API-KEY") == null) {
            return StubServer.error(401, "unauthorized");
        }
        JsonObject device = JsonParser.parseString(request.body()).getAsJsonObject();
        String deviceId = ContentStubs.string(device, "deviceId");
        if (deviceId == null) {
            return StubServer.error(400, "no_device_id");
        }
        String path = path(request, deviceId);
        // read sees both posted devices and data files, so a device that ships under stubs/data
        // counts as existing and its create gets 409.
        if (server.read(path) != null) {
            return new Response(409, "{\"error\":{\"code\":\"device_exists\"},\"message\":\"The device " + deviceId + " exists\"}");
        }
        device.addProperty("userId", server.user(request));
        server.save(path, device.toString());
        return new Response(201, "{}");
    }

    static Response update(StubServer server, Request request) throws IOException {
        if (request.header("X-API-KEY") == null) {
            return StubServer.error(401, "unauthorized");
        }
        String path = path(request, request.params().get("deviceId"));
        JsonObject device = ContentStubs.object(server.read(path));
        if (device == null) {
            return StubServer.error(404, "device_not_found");
        }
        // Each field in the body overwrites the stored field, except that the tags and
        // associatedIds lists are folded in through merged instead of replaced.
        JsonObject change = JsonParser.parseString(request.body()).getAsJsonObject();
        for (Map.Entry<String, JsonElement> field : change.entrySet()) {
            // A null field leaves the stored value as it is, so the app can send only what
            // changed.
            if (field.getValue().isJsonNull()) {
                continue;
            }
            switch (field.getKey()) {
                case "tags" -> device.add("tags", merged(device, field.getValue().getAsJsonArray(), "tags", "name"));
                case "associatedIds" -> device.add("associatedIds", merged(device, field.getValue().getAsJsonArray(), "associatedIds", "type"));
                // deviceId is skipped, so the stored id stays the one the device was created with
                // and saved under.
                case "deviceId" -> { }
                default -> device.add(field.getKey(), field.getValue());
            }
        }
        // Unlike create, the stored userId is replaced only when the token names a user, so an
        // update without a known bearer token keeps the earlier owner.
        String user = server.user(request);
        if (user != null) {
            device.addProperty("userId", user);
        }
        server.save(path, device.toString());
        return new Response(200, "{}");
    }

    static Response tags(StubServer server, Request request) throws IOException {
        if (request.header("X-API-KEY") == null) {
            return StubServer.error(401, "unauthorized");
        }
        JsonObject device = ContentStubs.object(server.read(path(request, request.params().get("deviceId"))));
        if (device == null) {
            return StubServer.error(404, "device_not_found");
        }
        return ContentStubs.ok(ContentStubs.array(device, "tags"));
    }

    static Response removeTags(StubServer server, Request request) throws IOException {
        if (request.header("X-API-KEY") == null) {
            return StubServer.error(401, "unauthorized");
        }
        String path = path(request, request.params().get("deviceId"));
        JsonObject device = ContentStubs.object(server.read(path));
        if (device == null) {
            return StubServer.error(404, "device_not_found");
        }
        // Tags are matched by exact name, and names that are not on the device are ignored. The
        // device is saved again even when nothing was removed.
        List<String> names = ContentStubs.strings(JsonParser.parseString(request.body()).getAsJsonObject(), "tagNames");
        JsonArray kept = new JsonArray();
        ContentStubs.array(device, "tags").forEach(t -> {
            if (!names.contains(ContentStubs.string(t.getAsJsonObject(), "name"))) {
                kept.add(t);
            }
        });
        device.add("tags", kept);
        server.save(path, device.toString());
        return new Response(200, "{}");
    }

    private static String path(Request request, String deviceId) {
        // For example, client abc and device d1 give tags/abc/devices/d1.json, the key that read
        // and save share for this device.
        return "tags/" + request.params().get("clientId") + "/devices/" + deviceId + ".json";
    }

    /** The stored items with the given ones in place of those with the same key, new ones added. */
    private static JsonArray merged(JsonObject device, JsonArray given, String field, String key) {
        // Stored items come first, in their order, followed by every given item in its order:
        // stored a and b with given b' and c yield a, b', c. Duplicates within the given list are
        // all kept.
        JsonArray merged = new JsonArray();
        for (JsonElement stored : ContentStubs.array(device, field)) {
            String name = ContentStubs.string(stored.getAsJsonObject(), key);
            boolean replaced = given.asList().stream().anyMatch(g -> name.equals(ContentStubs.string(g.getAsJsonObject(), key)));
            if (!replaced) {
                merged.add(stored);
            }
        }
        merged.addAll(given);
        return merged;
    }
}
