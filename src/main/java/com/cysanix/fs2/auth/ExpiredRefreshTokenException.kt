/*
 * Built by the 400 table for code refresh_token_expired, carrying the server's message.
 */
package com.cysanix.fs2.auth

class ExpiredRefreshTokenException(
    override val errorMessage: String
) : ElraTecAuthException(errorMessage)
