/*
 * Pairs a status string with one poll, which may be null.
 */
package com.cysanix.elratec2.data.polls

class PollResponse(
    val status: String,
    val data: Poll? = null
)
