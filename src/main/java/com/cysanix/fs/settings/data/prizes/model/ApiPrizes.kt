/*
 * Serializable prize data for the Prizes interface: an app list plus an optional localisation map.
 */
package com.cysanix.fs.settings.data.prizes.model

import kotlinx.serialization.Serializable
import prizes.domain.Prizes

@Serializable
data class ApiPrizes(override val app: List<String>, override val localisation: Map<String, String>?) : Prizes
