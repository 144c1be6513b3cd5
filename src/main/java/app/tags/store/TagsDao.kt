/*
 * Defines local tag storage as a stream of stored tags plus delete and insert, with replaceAll
 * running delete and then insert.
 */
package app.tags.store

import com.cysanix.notification.tags.core.data.models.EntityTag
import kotlinx.coroutines.flow.Flow

internal interface TagsDao {

    val tags: Flow<List<EntityTag>>

    suspend fun deleteAll()

    suspend fun insert(tags: List<EntityTag>)

    suspend fun replaceAll(tags: List<EntityTag>) {
        deleteAll()
        insert(tags)
    }
}
