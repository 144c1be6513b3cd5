/*
 * Built by the 400 table for code refresh_token_invalid, carrying the server's message.
 */
package com.cysanix.fs2.auth

class InvalidRefreshTokenException(
    override val errorMessage: String
) : ElraTecAuthException(errorMessage)
