/*
 * Serializable implementation of BridgeLiveBlog in which id and isLive must be present, title,
 * summary and theme may be null, and sponsors is a non-null list that can be empty when there are
 * no sponsors.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeLiveBlog
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiLiveBlog(
    override val id: String,
    override val title: String?,
    override val summary: String?,
    override val isLive: Boolean,
    override val sponsors: List<BridgeApiSponsor>,
    override val theme: BridgeApiLiveBlogTheme?,
) : BridgeLiveBlog
