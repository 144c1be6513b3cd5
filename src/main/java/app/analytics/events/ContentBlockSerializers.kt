package app.analytics.events

import com.cysanix.bridge.core.data.models.BridgeApiContentBlock
import com.cysanix.bridge.core.data.models.BridgeApiDefaultContentBlock
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

/**
 * Built once when the file loads; getSerializer returns this same module on every call.
 */
private val SERIALIZER = SerializersModule {
    polymorphic(BridgeApiContentBlock::class) {
        // Content types without a registered serializer fall back to the default content block
        defaultDeserializer { BridgeApiDefaultContentBlock.serializer() }
    }
}

fun getSerializer(): SerializersModule = SERIALIZER
