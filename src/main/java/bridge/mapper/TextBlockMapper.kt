/*
 * Turns a content block into a text block whose text is the block's content. A missing isHtml flag
 * counts as false, so the text is plain unless the flag is set.
 */
package bridge.mapper

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

/**
 * Text block mapping functions
 */
internal object TextBlockMapper {
    fun toTextBlock(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.TextBlock {
        return ContentBlock.TextBlock(
            clientId = clientId,
            id = block.id,
            text = block.content,
            isHtml = block.isHtml ?: false,
            sponsor = sponsor
        )
    }
}
