package drm;

import android.content.Context;
import android.util.Base64;

import com.google.android.exoplayer2.drm.l_2;
import com.google.android.exoplayer2.drm.p_2;
import com.google.android.exoplayer2.drm.q_2;

import e9.t_2;

import app.player.x0_2;

import g9.a_2;
import g9.v0_2;

import java.util.Map;

import l7.k_2;

/**
 * Provides DRM session managers.
 * <p>
 * It creates one as needed and reuses the existing one while the DRM configuration stays the same.
 */
public class DrmSessionProvider implements k_2 {

    /**
     * Builds one session manager per distinct DRM info and reuses it while that info stays equal.
     */
    private final Context context;
    private String userAgent;

    private final Object lock = new Object();
    private x0_2.e_2 lastDrmInfo;

    private l_2 drmSession;
    private q_2 mediaDrmCallback;

    private String offlineKeySetId;

    public DrmSessionProvider(Context context) {
        this.context = context;
        userAgent = v0_2.f0(context, "Sample Player");
    }

    @Override
    public l_2 a(x0_2 mediaItem) {
        a_2.e(mediaItem.b);
        final x0_2.e_2 drmInfo = mediaItem.b.c;

        // No session is built when the item has no DRM info or when v0_2.a is below 18.
        if (drmInfo == null || v0_2.a < 18) {
            return l_2.a;
        }
        // The lock keeps lastDrmInfo, mediaDrmCallback and drmSession consistent across concurrent
        // calls.
        synchronized (lock) {
            // A rebuild happens only when the DRM info differs from the last one; otherwise the
            // cached session is returned.
            if (!v0_2.c(drmInfo, lastDrmInfo)) {
                this.lastDrmInfo = drmInfo;
                this.mediaDrmCallback = null; // will be set by createDrmSession
                this.drmSession = createDrmSession(drmInfo);
            }
            return (l_2) a_2.e(drmSession);
        }
    }


    private l_2 createDrmSession(x0_2.e_2 drmInfo) {

        final t_2.b_2 httpDataSourceFactory = new t_2.b_2().d(userAgent);

        q_2 drmCallback = new q_2(drmInfo.b == null ? null : drmInfo.b.toString(),
                drmInfo.f, httpDataSourceFactory);
        // Each entry of drmInfo.c is passed to the callback before the session is built.
        for (Map.Entry<String, String> entry : drmInfo.c.entrySet()) {
            drmCallback.e(entry.getKey(), entry.getValue());
        }

        // Assigned before the session is built, so getMediaDrmCallback matches the newest session.
        this.mediaDrmCallback = drmCallback;

        com.google.android.exoplayer2.drm.e_2 drmSession = new com.google.android.exoplayer2.drm.e_2.b_2()
                .e(drmInfo.a, p_2.d)
                .b(drmInfo.d)
                .c(drmInfo.e)
                .d(vb.d_2.f(drmInfo.g)).a(drmCallback);

        // A stored offline key set id (Base64, no line wrapping) takes precedence over
        // drmInfo.a(). Setting it does not rebuild a cached session.
        if (offlineKeySetId != null) {
            drmSession.E(1, Base64.decode(offlineKeySetId, Base64.NO_WRAP));
        } else {
            drmSession.E(0, drmInfo.a());
        }

        return drmSession;
    }

    /**
     * Null until a session has been built.
     */
    public q_2 getMediaDrmCallback() {
        return mediaDrmCallback;
    }


    public void setOfflineKeySetId(String offlineKeySetId) {
        this.offlineKeySetId = offlineKeySetId;
    }
}
