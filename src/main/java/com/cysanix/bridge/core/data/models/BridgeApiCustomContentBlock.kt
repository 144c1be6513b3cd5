/*
 * Gives a custom content block null or empty defaults for all the content fields listed here, so a
 * subclass parameterized by T overrides only the fields it actually carries. Extending the API
 * block base and implementing the domain custom-block contract lets one object serve both layers.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeContentBlock
import com.cysanix.bridge.core.domain.models.BridgeContentMetadata
import com.cysanix.bridge.core.domain.models.BridgeCustomContentBlock
import com.cysanix.bridge.core.domain.models.BridgeSource
import com.cysanix.bridge.core.domain.models.BridgeSponsor

abstract class BridgeApiCustomContentBlock<T> : BridgeApiContentBlock(), BridgeCustomContentBlock<T> {
    override val pollId: String? = null
    override val formId: String? = null
    override val title: String? = null
    override val content: String? = null
    override val summary: String? = null
    override val text: String? = null
    override val author: String? = null
    override val image: String? = null
    override val imageThumbnail: String? = null
    override val videoThumbnail: String? = null
    override val isHtml: Boolean? = null
    override val link: String? = null
    override val deepLink: String? = null
    override val openInNewTab: Boolean? = null
    override val sponsor: BridgeSponsor? = null
    override val metadata: BridgeContentMetadata? = null
    /**
     * Unlike the nullable lists below, children is non-null and starts as an empty list, so
     * callers never need a null check on it.
     */
    override val children: List<BridgeContentBlock> = listOf()
    /**
     * These nullable lists and map start empty rather than null, so they are only null if a
     * subclass overrides one to null.
     */
    override val countries: List<String>? = listOf()
    override val appearance: Map<String, String>? = mapOf()
    override val articleIds: List<String>? = listOf()
    override val categoryIds: List<String>? = listOf()
    override val linkedIds: List<BridgeSource>? = listOf()
    override val isWhiteList: Boolean? = null
    override val tags: List<String>? = listOf()
    override val platforms: List<String>? = listOf()
    override val sourceSystem: String? = null
    override val sourceSystemId: String? = null
}
