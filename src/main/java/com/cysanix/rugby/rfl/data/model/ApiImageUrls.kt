/*
 * Serializable pair of nullable image URLs implementing ImageUrls; the JSON keys DEFAULT and
 * ON_DARK map to default and onDark.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.ImageUrls
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ApiImageUrls(
    @SerialName("DEFAULT") override val default: String?,
    @SerialName("ON_DARK") override val onDark: String?,
) : ImageUrls
