/*
 * Serializable BridgeThemeFont implementation; url, name and size are non-null and have no
 * defaults, so decoding needs all three.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeThemeFont
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiThemeFont(
    override val url: String,
    override val name: String,
    override val size: Int,
) : BridgeThemeFont
