/*
 * Turns a bridge content block into a feed block, using the block's sourceSystemId as the feed id.
 * A block without one yields null, and the items list always starts empty.
 */
package bridge.mapper

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

internal object FeedBlockMapper {
    fun toFeedBlock(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.FeedBlock? {
        return block.sourceSystemId?.let { feedId ->
            ContentBlock.FeedBlock(
                block.id,
                clientId,
                block.title,
                sponsor,
                feedId,
                emptyList()
            )
        }
    }
}
