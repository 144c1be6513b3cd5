package app.tags

import com.cysanix.notification.tags.core.data.models.AssociatedId
import com.cysanix.notification.tags.core.data.models.DeviceTag

/**
 * Registers this device with the tags service: its app and OS versions, session figures, language,
 * last known location, the ids it is known by elsewhere and its tags. With syncData the stored tags
 * are replaced by the service's; otherwise the given tags are stored.
 */
interface TagsWriter {
    suspend fun registerDevice(
        token: String? = null,
        appVersion: String? = null,
        osVersion: String? = null,
        launchCount: Int? = null,
        secondsInApp: Int? = null,
        locale: String? = null,
        longitude: Double? = null,
        latitude: Double? = null,
        lastActiveAt: String? = null,
        associatedIds: List<AssociatedId>? = null,
        tags: List<DeviceTag>? = null,
        syncData: Boolean = false,
    )
}
