package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeEntitlement
import kotlinx.serialization.Serializable

/**
 * Implementation of BridgeEntitlement
 */
@Serializable
data class BridgeApiEntitlement(override val id: String, override val name: String?) : BridgeEntitlement
