/*
 * Internal serializable model wrapping one optional image string, null by default.
 */
package com.cysanix.bridge.core.data.models

import kotlinx.serialization.Serializable

@Serializable
internal data class BridgeCCBImageContent(
    val image: String? = null
)
