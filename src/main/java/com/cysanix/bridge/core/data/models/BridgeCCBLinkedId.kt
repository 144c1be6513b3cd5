/*
 * Serializable pairing of sourceSystem with sourceSystemId; both are required, non-null strings.
 */
package com.cysanix.bridge.core.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BridgeCCBLinkedId(
    val sourceSystem: String,
    val sourceSystemId: String
)
