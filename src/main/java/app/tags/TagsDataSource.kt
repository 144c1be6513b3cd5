package app.tags

import app.fixtures.alerts.AlertItem
import kotlinx.coroutines.flow.Flow

/**
 * The device's tags as stored on the device, and their update on the tags service.
 */
interface TagsDataSource {
    val tags: Flow<List<AlertItem>>

    suspend fun updateTags(tags: List<AlertItem>?)
}
