/*
 * Built by the 400 table for code invalid_authorization_code, carrying the server's message.
 */
package com.cysanix.fs2.auth

class InvalidAuthorizationCodeException(
    override val errorMessage: String
) : ElraTecAuthException(errorMessage)
