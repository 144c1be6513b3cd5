/*
 * Describes a menu entry's custom content block: an id, a nested content payload with a title and
 * image address, and an optional content type decoded by its own serializer.
 */
package com.cysanix.rugby.rfl.data.ccbs

import com.cysanix.bridge.core.data.models.BridgeApiCustomContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeContentTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The SerialName string is the type tag that incoming data must carry to decode as this class.
 */
@Serializable
@SerialName("635fb756e4da15c92b77a20a")
@JsonClassDiscriminator("customContentType")
data class MoreMenuItemCCB(
    override val id: String,
    override val customContent: Content,
    @Serializable(BridgeContentTypeSerializer::class)
    override val contentType: BridgeContentType?,
) : BridgeApiCustomContentBlock<MoreMenuItemCCB.Content>() {

    /**
     * JSON keys, not property names, control decoding here.
     */
    @Serializable
    data class Content(
        @SerialName("menuNameDisplay_string")
        val title: String,
        @SerialName("url_string")
        val imageUrl: String,
    )
}
