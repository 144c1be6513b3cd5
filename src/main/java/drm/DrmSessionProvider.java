package drm;

import android.content.Context;
import android.util.Base64;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.Util;
import com.google.common.primitives.Ints;

import java.util.Map;

/**
 * Provides DRM session managers.
 * <p>
 * It creates one as needed and reuses the existing one while the DRM configuration stays the same.
 */
public class DrmSessionProvider implements DrmSessionManagerProvider {

    /**
     * Builds one session manager per distinct DRM info and reuses it while that info stays equal.
     */
    private final Context context;
    private String userAgent;

    private final Object lock = new Object();
    private MediaItem.DrmConfiguration lastDrmInfo;

    private DrmSessionManager drmSession;
    private HttpMediaDrmCallback mediaDrmCallback;

    private String offlineKeySetId;

    public DrmSessionProvider(Context context) {
        this.context = context;
        userAgent = Util.getUserAgent(context, "Sample Player");
    }

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        Assertions.checkNotNull(mediaItem.localConfiguration);
        final MediaItem.DrmConfiguration drmInfo = mediaItem.localConfiguration.drmConfiguration;

        // No session is built when the item has no DRM info or when the SDK level is below 18.
        if (drmInfo == null || Util.SDK_INT < 18) {
            return DrmSessionManager.DRM_UNSUPPORTED;
        }
        // The lock keeps lastDrmInfo, mediaDrmCallback and drmSession consistent across concurrent
        // calls.
        synchronized (lock) {
            // A rebuild happens only when the DRM info differs from the last one; otherwise the
            // cached session is returned.
            if (!Util.areEqual(drmInfo, lastDrmInfo)) {
                this.lastDrmInfo = drmInfo;
                this.mediaDrmCallback = null; // will be set by createDrmSession
                this.drmSession = createDrmSession(drmInfo);
            }
            return (DrmSessionManager) Assertions.checkNotNull(drmSession);
        }
    }


    private DrmSessionManager createDrmSession(MediaItem.DrmConfiguration drmInfo) {

        final DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory().setUserAgent(userAgent);

        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(drmInfo.licenseUri == null ? null : drmInfo.licenseUri.toString(),
                drmInfo.forceDefaultLicenseUri, httpDataSourceFactory);
        // Each license request header is passed to the callback before the session is built.
        for (Map.Entry<String, String> entry : drmInfo.licenseRequestHeaders.entrySet()) {
            drmCallback.setKeyRequestProperty(entry.getKey(), entry.getValue());
        }

        // Assigned before the session is built, so getMediaDrmCallback matches the newest session.
        this.mediaDrmCallback = drmCallback;

        DefaultDrmSessionManager drmSession = new DefaultDrmSessionManager.Builder()
                .setUuidAndExoMediaDrmProvider(drmInfo.scheme, FrameworkMediaDrm.DEFAULT_PROVIDER)
                .setMultiSession(drmInfo.multiSession)
                .setPlayClearSamplesWithoutKeys(drmInfo.playClearContentWithoutKey)
                .setUseDrmSessionsForClearContent(Ints.toArray(drmInfo.forcedSessionTrackTypes)).build(drmCallback);

        // A stored offline key set id (Base64, no line wrapping) takes precedence over
        // drmInfo.getKeySetId(). Setting it does not rebuild a cached session.
        if (offlineKeySetId != null) {
            drmSession.setMode(DefaultDrmSessionManager.MODE_QUERY, Base64.decode(offlineKeySetId, Base64.NO_WRAP));
        } else {
            drmSession.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, drmInfo.getKeySetId());
        }

        return drmSession;
    }

    /**
     * Null until a session has been built.
     */
    public HttpMediaDrmCallback getMediaDrmCallback() {
        return mediaDrmCallback;
    }


    public void setOfflineKeySetId(String offlineKeySetId) {
        this.offlineKeySetId = offlineKeySetId;
    }
}
