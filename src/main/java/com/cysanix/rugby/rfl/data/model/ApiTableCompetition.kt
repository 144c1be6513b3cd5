/*
 * Serializable competition header behind the TableCompetition interface; the name variants and the
 * round may each be null.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.TableCompetition
import kotlinx.serialization.Serializable

@Serializable
data class ApiTableCompetition(
    override val name: String?,
    override val shortName: String?,
    override val longName: String?,
    override val round: Int?
): TableCompetition
