/*
 * Holds the JSON form of a ticket-info custom content block: an id, a nullable content type and a
 * Content payload with linked ids, a type and a ticket URL.
 */
package com.cysanix.rugby.rfl.data.ccbs

import com.cysanix.bridge.core.data.models.BridgeApiCustomContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeContentTypeSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * When decoding polymorphically, this serial name is the value matched under the
 * "customContentType" key.
 */
@Serializable
@SerialName("61efc8a827a486622ef8c8bc")
@JsonClassDiscriminator("customContentType")
data class TicketInfoItemCCB(
    override val id: String,
    override val customContent: Content,
    @Serializable(BridgeContentTypeSerializer::class) override val contentType: BridgeContentType?
) : BridgeApiCustomContentBlock<TicketInfoItemCCB.Content>() {

    /**
     * JSON keys carry type suffixes; ticketUrl is non-nullable, so a null there fails decoding.
     */
    @Serializable
    data class Content(
        @SerialName("thisIsTheIdForTheTypeSpecifiedEitherATeamIdOrAFixtureId_string")
        val linkedIds: ApiLinkedIds?,
        @SerialName("type_select")
        val type: String?,
        @SerialName("ticketUrl_string")
        val ticketUrl: String,
    )
}
