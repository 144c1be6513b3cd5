/*
 * Registers MoreMenuItemCCB as a polymorphic BridgeApiContentBlock subclass for decoding, and
 * reports whether a domain block carries its Content.
 */
package com.cysanix.rugby.rfl.data.ccbs

import blocks.BridgeComponentCore
import com.cysanix.bridge.core.data.models.BridgeApiContentBlock
import com.cysanix.bridge.core.domain.models.ContentBlock
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

object MoreMenuItemCCBBridgeComponentCore : BridgeComponentCore {
    override val serializersModule: SerializersModule = SerializersModule {
        polymorphic(BridgeApiContentBlock::class) {
            subclass(MoreMenuItemCCB::class, MoreMenuItemCCB.serializer())
        }
    }

    /**
     * The block's generic argument is erased at runtime, so the payload's own type is tested
     * instead.
     */
    override fun canHandle(block: ContentBlock): Boolean =
        block is ContentBlock.CustomContentBlock<*> && block.customContent is MoreMenuItemCCB.Content
}
