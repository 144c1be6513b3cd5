/*
 * Serializable commentary entry implementing CommentaryEntry; type is its only non-nullable field,
 * and no field declares a default value.
 */
package com.cysanix.rugby.rfl.data.model

import com.cysanix.rugby.rfl.domain.CommentaryEntry
import kotlinx.serialization.Serializable

@Serializable
data class ApiCommentaryEntry(

    override val type: String,
    override val teamId: Int?,
    override val playerId: Int?,
    override val comment: String?,
    override val time: String?

) : CommentaryEntry
