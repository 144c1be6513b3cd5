/*
 * Built by the 400 table for code access_token_malformed, carrying the server's message.
 */
package com.cysanix.fs2.auth

class MalformedAccessTokenException(
    override val errorMessage: String
) : ElraTecAuthException(errorMessage)
