/*
 * A live blog; id, isLive and sponsors are non-null, theme optional.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeLiveBlog {
    val id: String
    val title: String?
    val summary: String?
    val isLive: Boolean
    val sponsors: List<BridgeSponsor>
    val theme: BridgeLiveBlogTheme?
}
