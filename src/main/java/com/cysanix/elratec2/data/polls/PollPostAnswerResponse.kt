/*
 * Holds only the status string returned after posting an answer.
 */
package com.cysanix.elratec2.data.polls

class PollPostAnswerResponse(
    val status: String
)
