package bridge.mapper

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

/**
 * Image block mapping functions
 */
internal object ImageBlockMapper {
    /**
     * The block content becomes the image caption. Gallery children are mapped through here too.
     */
    fun toImageBlock(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.ImageBlock {
        return ContentBlock.ImageBlock(
            clientId = clientId,
            id = block.id,
            imageUrl = block.image,
            thumbnailUrl = block.imageThumbnail,
            title = block.title,
            caption = block.content,
            link = block.link,
            deepLink = block.deepLink,
            sponsor = sponsor
        )
    }
}
