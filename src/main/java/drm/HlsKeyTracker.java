package drm;

import android.net.Uri;

import com.google.android.exoplayer2.drm.q_2;

import app.player.g_2;

import g9.s_2;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import l7.t_2;

import m7.a_2;

import r8.h_2;
import r8.k_2;

/**
 * Adds the X-DRM-INFO header for the key ids of the matching EXT-X-KEY tags of the HLS playlist.
 */
public class HlsKeyTracker implements k_2.b_2 {
    /**
     * Allows dashes, colons, quotes and word characters, so a quoted UUID URN matches.
     */
    private static final Pattern KEYFORMAT_PATTERN = Pattern.compile("(KEYFORMAT=([-:\"\\w])+)");
    private static final Pattern KEYID_PATTERN = Pattern.compile("(KEYID=\\w+)");

    private k_2 playlist;
    private q_2 drmCallback;


    private boolean hasDrmInfo;

    public HlsKeyTracker() {
    }

    /**
     * Clears hasDrmInfo so the header is searched for again for the new playlist.
     */
    public void init(k_2 playlist, q_2 drmCallback) {
        this.playlist = playlist;
        this.drmCallback = drmCallback;
        hasDrmInfo = false;
    }

    @Override
    public boolean j(Uri uri, long durationMs) {
        return false;
    }

    @Override
    public void d() {
        // Scans only until a header has been sent once; after that, playlist updates are ignored.
        if (playlist != null && drmCallback != null && !hasDrmInfo) {
            h_2 hlsPlaylist = playlist.d();
            // With no playlist yet, hasDrmInfo stays false and the next update tries again.
            if (hlsPlaylist == null) {
                s_2.b("====DEBUG====", "hlsPlaylist ignore for primary empty");
                return;
            }

            String tags = "";

            for (String tag : (List<String>) hlsPlaylist.b) {
                if (tag.startsWith("#EXT-X-KEY:")) {
                    Matcher keyFormatMatcher = KEYFORMAT_PATTERN.matcher(tag);
                    // A tag without KEYFORMAT cannot contain the UUID, so it is skipped.
                    String keyFormatAttribute = keyFormatMatcher.find() ? keyFormatMatcher.group() : "";
                    // Lowercased because UUID.toString() produces lowercase hex.
                    String keyFormat = keyFormatAttribute.toLowerCase();
                    UUID uuid = g_2.d;
                    if (keyFormat.contains(uuid.toString())) {
                        Matcher keyIdMatcher = KEYID_PATTERN.matcher(tag);
                        if (keyIdMatcher.find()) {
                            // Only a leading KEYID=0x is stripped, so KEYID=0x1A2B becomes 1A2B.
                            String keyId = keyIdMatcher.group().replace("KEYID=0x", "");
                            List<String> keyIds = new ArrayList<>();
                            keyIds.add(keyId);
                            tags += ((tags.length() == 0) ? keyId : (", " + keyId));
                            String drmInfoHeader = t_2.a(t_2.e(uuid), keyIds);
                            // Each matching tag sends a header with just its own key id; tags
                            // gathers all of them for the log.
                            drmCallback.e("X-DRM-INFO", drmInfoHeader);
                            hasDrmInfo = true;
                        }
                    }
                }
            }

            if (a_2.a) {
                s_2.b("====DEBUG====", "hlsPlaylist update keyIds [" + tags + "], tags " + hlsPlaylist.b.size());
            }
        }
    }

}
