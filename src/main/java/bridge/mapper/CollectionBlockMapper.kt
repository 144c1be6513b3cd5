/*
 * Flattens a collection tree into one list of header and content blocks, each tagged with a
 * nesting level. A collection emits its own header, then for each child a header one level deeper.
 * After that come the child's mapped children, each wrapped as a content block at the child's
 * level. Nested collections among those children are expanded recursively in place.
 */
package bridge.mapper

import bridge.mapper.ArticleMapper.mapContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.UUID

object CollectionBlockMapper {

    fun BridgeContentBlock.toCollectionBlocks(
        clientId: String,
        currentDepth: Int = 0
    ): List<ContentBlock> = buildList {
        add(
            title.toCollectionHeaderBlock(
                depth = currentDepth,
                clientId = clientId
            )
        )

        children.forEach { child ->
            val newDepth = currentDepth + 1
            add(
                child.title.toCollectionHeaderBlock(
                    depth = newDepth,
                    clientId = clientId
                )
            )
            child.children.forEach { grandChild ->
                // Handle nested collections while the depth is below 3
                if (grandChild.contentType == BridgeContentType.COLLECTION && currentDepth < 3) {
                    // From a top call at 0, nested collections are built at depth 2 and then 4. At
                    // 4 the check stops any further recursion, so header levels reach at most 5.
                    val newCollectionBlocks = grandChild.toCollectionBlocks(
                        clientId = clientId,
                        currentDepth = currentDepth + 2
                    )
                    addAll(newCollectionBlocks)
                }

                // Only the first mapped block of each grandchild is kept. For a nested collection
                // that block is normally its header, which the filter below discards.
                grandChild.mapContentBlock(clientId).firstOrNull()?.let {
                    it.toCollectionContentBlock(clientId, newDepth)?.let { contentBlock ->
                        // Exclude header blocks from the collection content
                        val filteredContentBlock = if (contentBlock.content !is ContentBlock.CollectionHeaderBlock) {
                            contentBlock
                        } else {
                            null
                        }
                        filteredContentBlock?.let { block -> add(block) }
                    }
                }
            }
        }
    }

    fun ContentBlock.toCollectionContentBlock(clientId: String, depth: Int) = ContentBlock.CollectionContentBlock(
        id = id,
        clientId = clientId,
        level = depth,
        content = this
    )

    /**
     * Each header gets a fresh random UUID, so its id changes on every mapping run.
     */
    fun String?.toCollectionHeaderBlock(depth: Int, clientId: String) = ContentBlock.CollectionHeaderBlock(
        id = UUID.randomUUID().toString(),
        clientId = clientId,
        title = this,
        level = depth
    )
}
