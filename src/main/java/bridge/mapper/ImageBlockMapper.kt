package bridge.mapper

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

/**
 * Image block mapping functions
 */
internal object ImageBlockMapper {
    /**
     * The block content becomes the image text and deepLink becomes linkUri. Gallery children are
     * mapped through here too.
     */
    fun toImageBlock(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.ImageBlock {
        return ContentBlock.ImageBlock(
            clientId = clientId,
            id = block.id,
            image = block.image,
            imageThumbnail = block.imageThumbnail,
            title = block.title,
            text = block.content,
            link = block.link,
            linkUri = block.deepLink,
            sponsor = sponsor
        )
    }
}
