/*
 * Maps a gallery content block into a gallery block whose images are its children, each mapped as
 * an image block.
 */
package bridge.mapper

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

/**
 * Gallery block mapping functions
 */
internal object GalleryBlockMapper {
    fun toGalleryBlock(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.GalleryBlock {
        // Only an appearance type of "GRID" gives a grid; any other value, or no type, gives
        // CAROUSEL.
        return ContentBlock.GalleryBlock(
            clientId = clientId,
            id = block.id,
            title = block.title,
            images = block.children.map { child ->
                val sponsor = SponsorMapper.toSponsor(child.sponsor)
                // Each image takes the sponsor of its own child, and the outer sponsor goes only
                // to the gallery.
                ImageBlockMapper.toImageBlock(child, clientId, sponsor)
            },
            galleryType = when (block.appearance?.get("type")) {
                "GRID" -> ContentBlock.GalleryBlock.GalleryType.GRID
                else -> ContentBlock.GalleryBlock.GalleryType.CAROUSEL
            },
            sponsor = sponsor
        )
    }
}
