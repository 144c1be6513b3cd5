/*
 * Serializable list of match date strings, exposed through the FixturesMatchDates domain
 * interface.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.FixturesMatchDates
import kotlinx.serialization.Serializable

@Serializable
data class ApiFixturesMatchDates(
    override val data: List<String>,
) : FixturesMatchDates
