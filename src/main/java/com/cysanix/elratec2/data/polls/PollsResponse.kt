/*
 * Carries a response status and its list of polls, which defaults to empty.
 */
package com.cysanix.elratec2.data.polls

class PollsResponse(
    val status: String,
    val data: List<Poll> = emptyList()
)
