/*
 * Wraps the list of age-range choices; options has no default, so decoding fails if the key is
 * missing.
 */
package com.cysanix.fs.profile.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class AgeRangeOptionsNetworkModel(
    @SerialName("options") val options: List<AgeRangeNetworkModel>
)
