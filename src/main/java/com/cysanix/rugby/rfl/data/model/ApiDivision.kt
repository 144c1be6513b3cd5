/*
 * Serializable division data whose properties implement the domain Division interface, so decoded
 * instances act as Division values.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.Division
import kotlinx.serialization.Serializable

@Serializable
data class ApiDivision(
    override val divId: Int,
    override val divName: String,
    override val seasonName: String,
    override val tableExists: Boolean
) : Division
