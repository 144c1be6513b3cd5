/*
 * Passes through the data source's tag stream and forwards tag updates to it, while three lazily
 * built flows each narrow that stream to a single alert type.
 */
package app.tags.store

import app.fixtures.alerts.AlertItem
import app.fixtures.alerts.AlertType
import app.tags.TagsDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class TagRepository(private val tagsDataSource: TagsDataSource) {

    private val tags = tagsDataSource.tags

    /**
     * Lazy, so the mapped flow is built only on first access; each emitted list is then filtered
     * down to Fixture items.
     */
    private val groupTags by lazy {
        getTags().map {
            it.filter { tag -> tag.type is AlertType.Fixture }
        }
    }

    private val seasonTags by lazy {
        getTags().map {
            it.filter { tag -> tag.type is AlertType.Team }
        }
    }

    private val categoryTags by lazy {
        getTags().map {
            it.filter { tag -> tag.type is AlertType.Special }
        }
    }

    fun getTags(): Flow<List<AlertItem>> {
        return tags
    }

    suspend fun updateTags(list: List<AlertItem>) {
        tagsDataSource.updateTags(list)
    }

}
