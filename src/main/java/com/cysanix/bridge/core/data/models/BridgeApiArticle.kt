/*
 * Holds one article as received in serialized form and exposes it through the BridgeArticle
 * interface, so code that reads articles can use these decoded values directly; nested values use
 * the other BridgeApi model types.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeArticle
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * List properties default to empty lists, so a missing key decodes to an empty list; the JSON key
 * "auth" fills authInfo.
 */
@Serializable
public data class BridgeApiArticle(
    override val id: String,
    override val version: Int?,
    override val language: String?,
    override val clientId: String,
    override val publishDate: String?,
    override val tags: List<String> = emptyList(),
    override val url: String?,
    override val previewUrl: String?,
    override val blocked: Boolean,
    override val categories: List<BridgeApiCategory?> = listOf(),
    override val displayCategory: BridgeApiCategory?,
    override val source: BridgeApiSource?,
    override val linkedIds: List<BridgeApiSource> = listOf(),
    override val heroMedia: BridgeApiHeroMedia?,
    override val content: List<BridgeApiContentBlock> = listOf(),
    override val readTimeMinutes: Int?,
    override val slug: String?,
    override val sponsors: List<BridgeApiSponsor> = listOf(),
    override val author: BridgeApiAuthor?,
    override val pinned: Boolean,
    @SerialName("auth")
    override val authInfo: BridgeApiAuthInfo?
) : BridgeArticle
