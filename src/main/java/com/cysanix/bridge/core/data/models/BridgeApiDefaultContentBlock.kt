/*
 * Holds one content block decoded from the API with kotlinx.serialization, as a plain data class
 * that supplies concrete values for the properties it overrides from BridgeApiContentBlock.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeContentType
import com.cysanix.bridge.core.domain.models.BridgeContentTypeSerializer
import kotlinx.serialization.Serializable

/**
 * When a key is missing from the JSON, the decoder uses the defaults here: id becomes "NO_ID" and
 * each list or map field becomes empty, while the other fields have no default. contentType is
 * read through BridgeContentTypeSerializer, and children holds further BridgeApiContentBlock
 * values, so blocks can form a tree.
 */
@Serializable
data class BridgeApiDefaultContentBlock(
    override val id: String = "NO_ID",
    override val title: String?,
    override val text: String?,
    @Serializable(with = BridgeContentTypeSerializer::class)
    override val contentType: BridgeContentType?,
    override val content: String?,
    override val author: String?,
    override val image: String?,
    override val link: String?,
    override val deepLink: String?,
    override val children: List<BridgeApiContentBlock> = listOf(),
    override val imageThumbnail: String?,
    override val videoThumbnail: String?,
    override val countries: List<String?> = listOf(),
    override val isWhiteList: Boolean?,
    override val sourceSystem: String?,
    override val sourceSystemId: String?,
    override val isHtml: Boolean?,
    override val metadata: BridgeApiContentMetadata?,
    override val summary: String?,
    override val appearance: Map<String, String> = mapOf(),
    override val articleIds: List<String> = listOf(),
    override val categoryIds: List<String> = listOf(),
    override val linkedIds: List<BridgeApiSource> = listOf(),
    override val tags: List<String> = listOf(),
    override val pollId: String?,
    override val formId: String?,
    override val openInNewTab: Boolean?,
    override val sponsor: BridgeApiSponsor?,
    override val platforms: List<String> = listOf(),
) : BridgeApiContentBlock()
