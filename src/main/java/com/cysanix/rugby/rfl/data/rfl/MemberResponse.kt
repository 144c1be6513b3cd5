/*
 * Pairs a status string with a Member; data defaults to null, so decoding accepts JSON without it.
 */
package com.cysanix.rugby.rfl.data.rfl

import kotlinx.serialization.Serializable

@Serializable
data class MemberResponse(
    val status: String,
    val data: Member? = null
)
