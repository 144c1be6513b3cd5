/*
 * Copies a content block's title, author and text into a quote block, together with the client id
 * and the caller's sponsor. Every input yields a block, never null.
 */
package bridge.mapper

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

/**
 * Quote block mapping functions
 */
internal object QuoteBlockMapper {
    fun toQuoteBlock(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.QuoteBlock {
        return ContentBlock.QuoteBlock(
            clientId = clientId,
            id = block.id,
            title = block.title,
            author = block.author,
            text = block.text,
            sponsor = sponsor
        )
    }
}
