/*
 * Serializable wrapper holding a list of source-system identifier pairs.
 */
package com.cysanix.rugby.rfl.data.ccbs

import kotlinx.serialization.Serializable

@Serializable
data class ApiLinkedIds(
    val linkedIds: List<ApiLinkedId>,
)
