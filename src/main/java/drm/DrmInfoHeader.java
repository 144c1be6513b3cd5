package drm;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.UUID;

/**
 * The value of the X-DRM-INFO header that tells the licence server which keys a stream uses: the
 * DRM system and the key ids, as JSON.
 */
public final class DrmInfoHeader {
    private DrmInfoHeader() {}

    /** The DRM system as the header names it: its UUID. */
    public static String system(UUID uuid) {
        return uuid.toString();
    }

    public static String forKeyIds(String system, List<String> keyIds) {
        JsonObject info = new JsonObject();
        info.addProperty("system", system);
        JsonArray ids = new JsonArray();
        for (String keyId : keyIds) {
            ids.add(keyId);
        }
        info.add("keyIds", ids);
        return info.toString();
    }
}
