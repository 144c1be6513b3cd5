/*
 * Carries four id strings identifying one poll answer record.
 */
package com.cysanix.elratec2.data.polls

class PollAnswer(
    val id: String,
    val answerId: String,
    val fanId: String,
    val pollId: String
)
