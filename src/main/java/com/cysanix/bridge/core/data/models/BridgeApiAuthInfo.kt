/*
 * Serializable data-layer auth model implementing BridgeAuthInfo, with entitlements held as
 * BridgeApiEntitlement items.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeAuthInfo
import kotlinx.serialization.Serializable

/**
 * Only loginRequired and entitlements have defaults, so when their keys are absent they decode to
 * false and an empty list.
 */
@Serializable
data class BridgeApiAuthInfo(
override val loginRequired: Boolean = false,
override val restrictionType: String?,
override val entitlements: List<BridgeApiEntitlement> = listOf(),
) : BridgeAuthInfo
