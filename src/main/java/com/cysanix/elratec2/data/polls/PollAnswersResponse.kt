/*
 * Pairs a status string with poll answers, defaulting to none.
 */
package com.cysanix.elratec2.data.polls

class PollAnswersResponse(
    val status: String,
    val data: List<PollAnswer> = emptyList()
)
