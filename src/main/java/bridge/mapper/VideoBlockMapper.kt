package bridge.mapper

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

/**
 * Video block mapping functions
 */
internal object VideoBlockMapper {
    /**
     * The source system and its id say where the video is played from. Duration is the metadata's
     * msDuration, and it is null when metadata is absent.
     */
    fun toVideoBlock(block: BridgeContentBlock, clientId: String, sponsor: Sponsor?): ContentBlock.VideoBlock {
        return ContentBlock.VideoBlock(
            clientId = clientId,
            id = block.id,
            title = block.title,
            sourceSystem = block.sourceSystem,
            sourceSystemId = block.sourceSystemId,
            videoThumbnail = block.videoThumbnail,
            caption = block.content,
            msDuration = block.metadata?.msDuration,
            sponsor = sponsor
        )
    }
}
