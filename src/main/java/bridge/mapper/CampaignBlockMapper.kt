/*
 * Builds campaign blocks, and maps a campaign's embedded block through the shared article
 * dispatch.
 */
package bridge.mapper

import bridge.mapper.ArticleMapper.mapContentBlock
import com.cysanix.bridge.core.domain.models.BridgeCampaign
import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

object CampaignBlockMapper {
    /**
     * Gives null when sourceSystemId is null; otherwise that id becomes the block id.
     */
    fun BridgeContentBlock.toCampaignBlock(
        clientId: String,
        sponsor: Sponsor?
    ) = sourceSystemId?.let {
        ContentBlock.CampaignBlock(
            id = it,
            clientId = clientId,
            sponsor = sponsor
        )
    }

    /**
     * Returns null when mapping or handler filtering leaves no block.
     */
    fun BridgeCampaign.toContentBlock(clientId: String) = contentBlock.mapContentBlock(clientId).firstOrNull()
}
