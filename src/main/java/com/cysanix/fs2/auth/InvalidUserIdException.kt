/*
 * Built by the 400 table for code user_id_invalid, carrying the server's message.
 */
package com.cysanix.fs2.auth

class InvalidUserIdException(
    override val errorMessage: String
) : ElraTecAuthException(errorMessage)
