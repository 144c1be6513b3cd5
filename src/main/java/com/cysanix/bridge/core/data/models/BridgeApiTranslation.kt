/*
 * Serializable model that implements the domain BridgeTranslation interface; lang and text can
 * both be null.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeTranslation
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiTranslation(
    override val lang: String?,
    override val text: String?
) : BridgeTranslation
