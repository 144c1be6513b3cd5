/*
 * Live blog styling: two fonts, a card radius, a shadow flag and three colour sets (post,
 * keyEvent, general).
 */
package com.cysanix.bridge.core.domain.models

interface BridgeLiveBlogTheme {
    val titleFont: BridgeThemeFont?
    val bodyFont: BridgeThemeFont?
    val post: BridgeLiveBlogThemeEvent?
    val keyEvent: BridgeLiveBlogThemeEvent?
    val postCardStyle: BridgeThemeRadius?
    val postShadow: Boolean
    val general: BridgeLiveBlogThemeEvent?
}
