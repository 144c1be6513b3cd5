/*
 * Maps a content block to a related content block, passing its article, category and linked ids
 * and its tags through unchanged. The arguments are positional, so their order must match the
 * RelatedContentBlock constructor, and the last one is null.
 */
package bridge.mapper

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

/**
 * Related content block mapping functions
 */
internal object RelatedContentBlockMapper {
    fun toRelatedContentBlock(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.RelatedContentBlock {
        return ContentBlock.RelatedContentBlock(
            block.id,
            clientId,
            sponsor,
            block.title,
            block.articleIds,
            block.categoryIds,
            block.linkedIds,
            block.tags,
            null
        )
    }
}
