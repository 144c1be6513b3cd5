/*
 * Serializable record of one author social handle implementing BridgeAuthorHandles, with provider
 * typed as BridgeAuthorHandle.
 */
package com.cysanix.bridge.core.data.models

import com.cysanix.bridge.core.domain.models.BridgeAuthorHandle
import com.cysanix.bridge.core.domain.models.BridgeAuthorHandles
import kotlinx.serialization.Serializable

/**
 * No property has a default, and link is non-null while handle may be null.
 */
@Serializable
data class BridgeApiAuthorHandles(
    override val provider: BridgeAuthorHandle,
    override val handle: String?,
    override val link: String,
) : BridgeAuthorHandles
