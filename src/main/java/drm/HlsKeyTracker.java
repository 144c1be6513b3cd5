/*
 * Listens to HLS playlist events and scans the multivariant playlist for an EXT-X-KEY tag whose
 * KEYFORMAT contains the Widevine UUID and that has a KEYID. When one is found, it sets an
 * X-DRM-INFO key-request property on the HTTP DRM callback. init must run before events are
 * handled, and it clears hasDrmInfo so the next change is scanned again.
 */
package drm;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.google.android.exoplayer2.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Adds the X-DRM-INFO header for the key ids of the matching EXT-X-KEY tags of the HLS playlist.
 */
public class HlsKeyTracker implements HlsPlaylistTracker.PlaylistEventListener {
    /**
     * Matches KEYFORMAT= plus the run of quote, colon, hyphen and word characters after it. A
     * quoted URN value stays whole, and the match stops at the next comma.
     */
    private static final Pattern KEYFORMAT_PATTERN = Pattern.compile("(KEYFORMAT=([-:\"\\w])+)");
    /**
     * Matches KEYID= and the word characters after it. Any 0x prefix stays in the match and is
     * removed later.
     */
    private static final Pattern KEYID_PATTERN = Pattern.compile("(KEYID=\\w+)");

    private HlsPlaylistTracker playlist;
    private HttpMediaDrmCallback drmCallback;


    /**
     * Once this is true, onPlaylistChanged does nothing until init runs again.
     */
    private boolean hasDrmInfo;

    public HlsKeyTracker() {
    }

    public void init(HlsPlaylistTracker playlist, HttpMediaDrmCallback drmCallback) {
        this.playlist = playlist;
        this.drmCallback = drmCallback;
        hasDrmInfo = false;
    }

    @Override
    public boolean onPlaylistError(Uri uri, LoadErrorHandlingPolicy.LoadErrorInfo loadErrorInfo, boolean forceRetry) {
        // Errors are not handled here, and false is returned for every one.
        return false;
    }

    @Override
    public void onPlaylistChanged() {
        if (playlist != null && drmCallback != null && !hasDrmInfo) {
            HlsPlaylist hlsPlaylist = playlist.getMultivariantPlaylist();
            // The multivariant playlist may not be loaded yet. Because hasDrmInfo stays false, the
            // next change tries again.
            if (hlsPlaylist == null) {
                Log.d("====DEBUG====", "hlsPlaylist ignore for primary empty");
                return;
            }

            String tags = "";

            for (String tag : (List<String>) hlsPlaylist.tags) {
                if (tag.startsWith("#EXT-X-KEY:")) {
                    Matcher keyFormatMatcher = KEYFORMAT_PATTERN.matcher(tag);
                    String keyFormatAttribute = keyFormatMatcher.find() ? keyFormatMatcher.group() : "";
                    // Lower-casing matters because UUID.toString gives lower-case hex, so the
                    // check holds whatever case the tag uses.
                    String keyFormat = keyFormatAttribute.toLowerCase();
                    UUID uuid = C.WIDEVINE_UUID;
                    if (keyFormat.contains(uuid.toString())) {
                        Matcher keyIdMatcher = KEYID_PATTERN.matcher(tag);
                        if (keyIdMatcher.find()) {
                            // For example, KEYID=0xAB12 gives AB12, while a KEYID without 0x keeps
                            // its KEYID= text.
                            String keyId = keyIdMatcher.group().replace("KEYID=0x", "");
                            List<String> keyIds = new ArrayList<>();
                            keyIds.add(keyId);
                            tags += ((tags.length() == 0) ? keyId : (", " + keyId));
                            String drmInfoHeader = DrmInfoHeader.forKeyIds(DrmInfoHeader.system(uuid), keyIds);
                            // Each matching tag overwrites this property, so with several Widevine
                            // keys the last key id is sent, though tags lists them all.
                            drmCallback.setKeyRequestProperty("X-DRM-INFO", drmInfoHeader);
                            hasDrmInfo = true;
                        }
                    }
                }
            }

            if (Log.getLogLevel() == Log.LOG_LEVEL_ALL) {
                Log.d("====DEBUG====", "hlsPlaylist update keyIds [" + tags + "], tags " + hlsPlaylist.tags.size());
            }
        }
    }

}
