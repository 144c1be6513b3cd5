package bridge.mapper

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

/**
 * Video block mapping functions
 */
internal object VideoBlockMapper {
    /**
     * sourceSystemId fills videoType and sourceSystem fills videoId. Duration is the metadata's
     * msDuration, and it is null when metadata is absent.
     */
    fun toVideoBlock(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.VideoBlock {
        return ContentBlock.VideoBlock(
            clientId = clientId,
            id = block.id,
            title = block.title,
            videoType = block.sourceSystemId,
            videoId = block.sourceSystem,
            videoThumbnail = block.videoThumbnail,
            text = block.content,
            duration = block.metadata?.msDuration,
            sponsor = sponsor
        )
    }
}
