/*
 * Copies a bridge block's id, title, links and new-tab flag, along with the given client id, into
 * a domain button block.
 */
package bridge.mapper

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock

object ButtonBlockMapper {
    fun BridgeContentBlock.toButtonBlock(clientId: String) = ContentBlock.ButtonBlock(
        id = id,
        clientId = clientId,
        title = title,
        link = link,
        deepLink = deepLink,
        openInNewTab = openInNewTab
    )
}
