/*
 * Hand-written, read-only kotlinx deserializer for BridgeApiCampaign. It builds a five-element
 * class descriptor and then reads each element by its fixed index inside decodeStructure. The
 * content block and metadata are required, while the ruleset fields and codes tolerate failure.
 */
package com.cysanix.bridge.core.data.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure

internal object BridgeApiCampaignSerializer : KSerializer<BridgeApiCampaign> {
    /**
     * Element indices follow declaration order, 0 to 4, and deserialize passes these exact
     * indices, so reordering elements means updating those calls.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.cysanix.bridge.core.data.models.BridgeApiCampaign"
    ) {
        element("contentBlock", BridgeApiContentBlock.serializer().descriptor)
        element("campaign", String.serializer().descriptor)
        element("rulesetId", String.serializer().descriptor, isOptional = true)
        element("rulesetName", String.serializer().descriptor, isOptional = true)
        element(
            "campaignCodes",
            ListSerializer(String.serializer()).descriptor
        )
    }

    // Elements are read in order; the optional ones fall back to null or an empty list when they fail to decode.
    override fun deserialize(decoder: Decoder): BridgeApiCampaign = decoder.decodeStructure(descriptor) {
        // The content block and metadata are not wrapped in runCatching, so a decoding error in
        // either propagates out and no campaign is built.
        val contentBlock = decodeSerializableElement(
            descriptor,
            0,
            BridgeApiContentBlock.serializer()
        )
        val campaignMetadata = decodeSerializableElement(
            descriptor,
            1,
            BridgeApiCampaignMetadata.serializer()
        )
        // runCatching catches every Throwable, so the cause of a failed read is discarded and
        // never reported.
        val rulesetId: String? =
            runCatching { decodeStringElement(descriptor, 2) }.getOrNull()
        val rulesetName: String? =
            runCatching { decodeStringElement(descriptor, 3) }.getOrNull()
        // getOrNull yields null on failure, and the elvis turns that into an empty list, so
        // campaignCodes is never null.
        val campaignCodes: List<String> =
            runCatching { decodeSerializableElement(descriptor, 4, ListSerializer(String.serializer())) }.getOrNull() ?: emptyList()
        BridgeApiCampaign(contentBlock, campaignMetadata, rulesetId, rulesetName, campaignCodes)
    }

    /**
     * Encoding always throws, so this serializer can only read campaigns.
     */
    override fun serialize(encoder: Encoder, value: BridgeApiCampaign): Nothing {
        throw UnsupportedOperationException("We only support deserializing Bridge Campaigns")
    }
}
