package serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder

/**
 * Reads a JSON list item by item and leaves out the items that fail to decode, so one malformed
 * item does not fail the whole response.
 */
class SafeListSerializer<T>(private val elementSerializer: KSerializer<T>) : KSerializer<List<T>> {

    private val listSerializer = ListSerializer(elementSerializer)

    override val descriptor: SerialDescriptor = listSerializer.descriptor

    override fun deserialize(decoder: Decoder): List<T> {
        val jsonDecoder = decoder as JsonDecoder
        val items = jsonDecoder.decodeJsonElement() as JsonArray
        return items.mapNotNull { item ->
            runCatching { jsonDecoder.json.decodeFromJsonElement(elementSerializer, item) }.getOrNull()
        }
    }

    override fun serialize(encoder: Encoder, value: List<T>) {
        listSerializer.serialize(encoder, value)
    }
}
