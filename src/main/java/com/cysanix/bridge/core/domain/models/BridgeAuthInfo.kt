package com.cysanix.bridge.core.domain.models

/**
 * Who may read an article: the login flag and the entitlements it asks for.
 */
interface BridgeAuthInfo {
    val loginRequired: Boolean
    val restrictionType: String?
    val entitlements: List<BridgeEntitlement>
}
