package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeEntitlement
import kotlinx.serialization.Serializable

/**
 * Internal implementation of BridgeEntitlement
 */
@Serializable
internal data class BridgeApiEntitlement(override val id: String, override val name: String?) : BridgeEntitlement
