/*
 * Registers TicketInfoItemCCB as a polymorphic BridgeApiContentBlock subclass for decoding, and
 * reports whether a domain block carries its Content.
 */
package com.cysanix.rugby.rfl.data.ccbs

import blocks.BridgeComponentCore
import com.cysanix.bridge.core.data.models.BridgeApiContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

object TicketInfoItemCCBBridgeComponentCore : BridgeComponentCore {
    override val serializersModule: SerializersModule = SerializersModule {
        polymorphic(BridgeApiContentBlock::class) {
            subclass(TicketInfoItemCCB::class, TicketInfoItemCCB.serializer())
        }
    }

    /**
     * The star projection is needed because the generic argument is erased, so the payload's
     * runtime type decides.
     */
    override fun canHandle(block: ContentBlock): Boolean =
        block is ContentBlock.CustomContentBlock<*> && block.customContent is TicketInfoItemCCB.Content
}
