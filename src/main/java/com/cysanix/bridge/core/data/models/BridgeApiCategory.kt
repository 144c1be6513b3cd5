/*
 * Serializable category tree node backing BridgeCategory; i18n, children and tags fall back to
 * empty lists when absent from the JSON, while text and clientId may be null.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeCategory
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiCategory(
    override val id: String,
    override val text: String?,
    override val clientId: String?,
    override val i18n: List<BridgeApiTranslation> = emptyList(),
    override val children: List<BridgeApiCategory> = emptyList(),
    override val tags: List<String> = emptyList(),
) : BridgeCategory
