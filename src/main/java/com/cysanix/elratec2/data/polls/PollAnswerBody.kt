package com.cysanix.elratec2.data.polls

/**
 * Request body for postAnswer, where clientId is always ElraTec.config.clientId.
 */
class PollAnswerBody(
    val answerId: String,
    val clientId: String
)
