/*
 * Wraps the payload of a BridgeCustomContentBlock into a domain custom block; any other block
 * gives null, which the article dispatch logs.
 */
package bridge.mapper

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgeCustomContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock

object CustomBlockMapper {
    fun BridgeContentBlock.toCustomBlock(clientId: String) = if (this is BridgeCustomContentBlock<*>) {
        ContentBlock.CustomContentBlock(
            id = id,
            clientId = clientId,
            customContent = customContent
        )
    } else {
        null
    }
}
