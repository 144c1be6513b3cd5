/*
 * Pairs the API players coming on and going off as SubstitutionDetails.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.SubstitutionDetails
import kotlinx.serialization.Serializable

/**
 * Either player may be null.
 */
@Serializable
data class ApiSubstitutionDetails(
    override val playerSubOn: ApiPlayerDetails?,
    override val playerSubOff: ApiPlayerDetails?,
) : SubstitutionDetails
