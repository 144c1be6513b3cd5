/*
 * Decoded live blog theme that implements the domain BridgeLiveBlogTheme interface directly, so no
 * separate mapping step is needed; only postShadow is non-nullable.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeLiveBlogTheme
import com.cysanix.bridge.core.domain.models.BridgeThemeRadius
import kotlinx.serialization.Serializable

/**
 * No property has a default value, so by default every key must be present when decoding.
 */
@Serializable
data class BridgeApiLiveBlogTheme(
    override val titleFont: BridgeApiThemeFont?,
    override val bodyFont: BridgeApiThemeFont?,
    override val post: BridgeApiLiveBlogThemeEvent?,
    override val keyEvent: BridgeApiLiveBlogThemeEvent?,
    override val postCardStyle: BridgeThemeRadius?,
    override val postShadow: Boolean,
    override val general: BridgeApiLiveBlogThemeEvent?
) : BridgeLiveBlogTheme
