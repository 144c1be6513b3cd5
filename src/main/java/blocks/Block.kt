package blocks

import kotlinx.serialization.modules.SerializersModule

/**
 * A component that brings its own content block types: Bridge adds its serializers module to the
 * one the content services are read with.
 */
interface Block {
    val serializersModule: SerializersModule
}
