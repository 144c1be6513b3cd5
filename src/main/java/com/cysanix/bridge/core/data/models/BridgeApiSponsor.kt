/*
 * Serializable BridgeSponsor implementation; text, image URL and link URL are all nullable, so
 * payloads may send null for each.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeSponsor
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiSponsor(
    override val text: String?,
    override val imageUrl: String?,
    override val linkUrl: String?,
) : BridgeSponsor
