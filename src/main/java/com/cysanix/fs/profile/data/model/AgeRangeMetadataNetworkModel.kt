/*
 * Optional order and sourceId strings for an age range; missing JSON keys decode as null.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AgeRangeMetadataNetworkModel(
    @SerialName("order") val order: String? = null,
    @SerialName("sourceId") val sourceId: String? = null
)
