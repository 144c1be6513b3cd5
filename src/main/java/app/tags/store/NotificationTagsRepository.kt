/*
 * Keeps this device's notification tags in step with a remote tag service and a local tag store.
 * registerDevice builds one upsert request and then creates or updates the device, using a flag in
 * SharedPreferences to choose. After that it either stores the caller's tags or replaces all local
 * tags with the service's copy. The tags flow reads straight from the DAO, so readers see whatever
 * the last insert or replace left.
 */
package app.tags.store

import android.content.SharedPreferences
import androidx.core.content.edit
import app.errors.DeviceExistsException
import app.errors.requireBody
import app.fixtures.alerts.AlertItem
import app.tags.TagsDataSource
import app.tags.TagsWriter
import app.util2.DispatcherProvider
import com.cysanix.notification.tags.core.data.TagsService
import com.cysanix.notification.tags.core.data.models.ApiUpsertDeviceRequest
import com.cysanix.notification.tags.core.data.models.AssociatedId
import com.cysanix.notification.tags.core.data.models.DeviceTag
import com.cysanix.notification.tags.core.data.models.EntityTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

internal class NotificationTagsRepository(
    private val sharedPreferences: SharedPreferences,
    private val service: TagsService,
    private val dao: TagsDao,
    private val clientId: String,
    private val deviceId: String,
    private val dispatchers: DispatcherProvider = DispatcherProvider()
) : TagsWriter,
    TagsDataSource {

    /**
     * Registers the device with only the given tags set.
     */
    override suspend fun updateTags(
        tags: List<AlertItem>?
    ): Unit = registerDevice(tags = tags?.map { DeviceTag(it.name, it.value, it.expiry) })

    /**
     * Creates or updates the device with the given details, then either stores
     * the given tags or, when syncing, reloads the tags from the service.
     */
    override suspend fun registerDevice(
        token: String?,
        appVersion: String?,
        osVersion: String?,
        launchCount: Int?,
        secondsInApp: Int?,
        locale: String?,
        longitude: Double?,
        latitude: Double?,
        lastActiveAt: String?,
        associatedIds: List<AssociatedId>?,
        tags: List<DeviceTag>?,
        syncData: Boolean
    ): Unit = withContext(dispatchers.io()) {

        // A location is sent only when both coordinates are present, latitude first; for example
        // 51.5 and -0.1 give [51.5, -0.1], while a missing longitude gives null.
        val location = when (latitude) {
            null -> null
            else -> when (longitude) {
                null -> null
                else -> listOf(latitude, longitude)
            }
        }

        // The repository's own deviceId is the record id.
        val request = ApiUpsertDeviceRequest(
            deviceId = deviceId,
            appVersion = appVersion,
            osVersion = osVersion,
            sessionCount = launchCount,
            duration = secondsInApp,
            language = locale,
            location = location,
            lastSession = lastActiveAt,
            associatedIds = associatedIds,
            tags = tags
        )

        // The flag is false until a create succeeds, so the first call on a device takes the
        // create path.
        when (isDeviceCreated()) {

            true -> {
                // A failure here is not caught, so it propagates and the tag storage below is
                // skipped.
                service.updateDevice(clientId, this@NotificationTagsRepository.deviceId, token, request)
            }

            else -> runCatching {

                // The flag is written only after requireBody returns; if an exception leads to the
                // update fallback, the flag stays false and the next call tries create again.
                service.createDevice(clientId, request).requireBody()
                writeDeviceCreated(true)
            }.onFailure {

                // An already existing device is updated instead
                when (it) {
                    is DeviceExistsException -> service.updateDevice(
                        clientId,
                        this@NotificationTagsRepository.deviceId,
                        token,
                        request
                    )
                    else -> throw it
                }
            }
        }

        when {

            // Store the given tags locally
            !syncData -> tags?.let {
                // The caller's tags are added without clearing existing rows, and a null list
                // stores nothing.
                dao.insert(it.map(::toEntityTag))
            }

            // Replace the local tags with the ones from the service
            else -> dao.replaceAll(service.getTags(clientId, this@NotificationTagsRepository.deviceId).data.map {
                // In the sync branch replaceAll deletes every local tag before inserting the
                // service's list, so tags held only locally are dropped.
                toEntityTag(it)
            })
        }
    }

    fun toEntityTag(tag: AlertItem): EntityTag = EntityTag(tag.name, tag.value, tag.expiry)

    /**
     * Reads false when the key has never been written.
     */
    private fun isDeviceCreated(): Boolean = sharedPreferences.getBoolean(PREFERENCES_IS_DEVICE_CREATED, false)

    /**
     * androidx edit without commit applies the change asynchronously.
     */
    private fun writeDeviceCreated(value: Boolean) = sharedPreferences.edit {
        putBoolean(PREFERENCES_IS_DEVICE_CREATED, value)
    }

    /**
     * The same flow instance as the DAO's, with no mapping or caching added here.
     */
    override val tags: Flow<List<EntityTag>> = dao.tags

    internal companion object {

        /**
         * SharedPreferences key for the device-created flag; changing it makes existing installs
         * look uncreated again.
         */
        private const val PREFERENCES_IS_DEVICE_CREATED = "NOTIFICATION_TAGS_IS_DEVICE_CREATED"
    }
}
