/*
 * Serializable wrapper holding a list of linked ids, empty by default.
 */
package com.cysanix.bridge.core.data.models

import kotlinx.serialization.Serializable

@Serializable
data class BridgeCCBLinkedIdsContent(
	val linkedIds: List<BridgeCCBLinkedId> = emptyList()
)
