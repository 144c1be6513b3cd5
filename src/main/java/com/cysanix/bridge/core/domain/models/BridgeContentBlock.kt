package com.cysanix.bridge.core.domain.models

/**
 * One block of content as the services send it: the fields of every block type together, each
 * type reading the ones it needs (BridgeApiDefaultContentBlock and the custom blocks).
 */
interface BridgeContentBlock {
    val id: String
    val title: String?
    val text: String?
    val contentType: BridgeContentType?
    val content: String?
    val author: String?
    val image: String?
    val link: String?
    val deepLink: String?
    val children: List<BridgeContentBlock>
    val imageThumbnail: String?
    val videoThumbnail: String?
    val countries: List<String?>?
    val isWhiteList: Boolean?
    val sourceSystem: String?
    val sourceSystemId: String?
    val isHtml: Boolean?
    val metadata: BridgeContentMetadata?
    val summary: String?
    val appearance: Map<String, String>?
    val articleIds: List<String>?
    val categoryIds: List<String>?
    val linkedIds: List<BridgeSource>?
    val tags: List<String>?
    val pollId: String?
    val formId: String?
    val openInNewTab: Boolean?
    val sponsor: BridgeSponsor?
    val platforms: List<String>?
}
