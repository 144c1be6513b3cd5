/*
 * Only id, clientId, tags, blocked, categories, linkedIds, content, sponsors and pinned are
 * non-null; every other field may be null.
 */
package com.cysanix.bridge.core.domain.models

/**
 * A CMS article as the content services return it.
 */
interface BridgeArticle {
    val id: String
    val version: Int?
    val language: String?
    val clientId: String
    val publishDate: String?
    val tags: List<String>
    val url: String?
    val previewUrl: String?
    val blocked: Boolean
    /**
     * The list is never null, but any entry in it may be.
     */
    val categories: List<BridgeCategory?>
    val displayCategory: BridgeCategory?
    val source: BridgeSource?
    val linkedIds: List<BridgeSource>
    val heroMedia: BridgeHeroMedia?
    val content: List<BridgeContentBlock>
    val readTimeMinutes: Int?
    val slug: String?
    val sponsors: List<BridgeSponsor>
    val author: BridgeAuthor?
    val pinned: Boolean
    val authInfo: BridgeAuthInfo?
}
