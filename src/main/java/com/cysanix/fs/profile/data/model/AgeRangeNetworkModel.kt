/*
 * One age-range choice decoded from JSON: id is required, a missing value or metadata becomes
 * null, and a missing selected becomes false.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AgeRangeNetworkModel(
    @SerialName("id") val id: Int,
    @SerialName("value") val value: String? = null,
    @SerialName("metadata") val metadata: AgeRangeMetadataNetworkModel? = null,
    @SerialName("selected") val selected: Boolean = false
)
