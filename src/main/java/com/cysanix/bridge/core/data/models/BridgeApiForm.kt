/*
 * Serializable implementation of the domain form. When decoded input lacks the key, linkedIds
 * defaults to an empty list and trackingEnabled to true; the other fields have no default.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeForm
import kotlinx.serialization.Serializable

@Serializable
data class BridgeApiForm(
    override val id: String,
    override val clientId: String,
    override val title: String?,
    override val description: String?,
    override val publishFrom: String?,
    override val publishTo: String?,
    override val theme: BridgeApiFormTheme?,
    override val linkedIds: List<BridgeApiSource> = listOf(),
    override val heroMedia: BridgeApiHeroMedia?,
    override val trackingEnabled: Boolean = true
) : BridgeForm
