/*
 * Turns a bridge block into a Google Ad Manager advert block, or null when it is not for Android,
 * has no content, or comes from another source system.
 */
package bridge.mapper

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.core.domain.models.Sponsor

object AdvertBlockMapper {
    fun toAdvertBlock(
        block: BridgeContentBlock,
        clientId: String,
        sponsor: Sponsor?
    ): ContentBlock.AdvertBlock? = if (block.platforms?.contains("ANDROID") == true) {
        // The content string becomes adId, and a null content gives null before the source system
        // is checked.
        block.content?.let { content ->
            when (block.sourceSystem) {
                "GOOGLE_AD_MANAGER" -> {
                    ContentBlock.AdvertBlock.GoogleAdManagerBlock(
                        id = block.id,
                        clientId = clientId,
                        adId = content,
                        sponsor = sponsor
                    )
                }
                else -> null
            }
        }
    } else {
        null
    }
}
