/*
 * Registers a callback with the superclass, together with a new n8.c_2, and the callback receives
 * each manifest as an n8.b_2. The callback takes a list of key ids from it and, if the list is
 * non-empty, hands an X-DRM-INFO value built from the UUID and those ids to drmCallback.e.
 */
package drm;

import android.util.Log;

import com.google.android.exoplayer2.drm.q_2;

import java.util.List;
import java.util.UUID;

import l7.t_2;

import u5.a_2;
import u5.b_2;

/**
 * Adds the X-DRM-INFO header with the key ids found in the parsed manifest.
 */
public final class ManifestDrmListener extends b_2 {

    public ManifestDrmListener(UUID uuid, q_2 drmCallback) {
        super(new n8.c_2(), manifest -> addDrmInfoHeader(uuid, drmCallback, (n8.b_2) manifest));
    }

    private static void addDrmInfoHeader(UUID uuid, q_2 drmCallback, n8.b_2 data) {
        List<String> kIds = a_2.a(data);
        Log.d("ManifestParser", "onManifestParsed() kIds=" + kIds);
        // Null or empty lists are only logged.
        if (kIds != null && kIds.size() > 0) {
            drmCallback.e("X-DRM-INFO", t_2.a(t_2.e(uuid), kIds));
        }

    }
}
