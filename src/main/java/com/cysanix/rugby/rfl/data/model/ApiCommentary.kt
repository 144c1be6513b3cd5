/*
 * Serializable wrapper that exposes its decoded entry list through the Commentaries interface.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.Commentaries
import kotlinx.serialization.Serializable

@Serializable
data class ApiCommentary(
    override val commentaryEntries: List<ApiCommentaryEntry>
) : Commentaries
