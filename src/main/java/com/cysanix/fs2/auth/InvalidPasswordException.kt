/*
 * Built by the 400 table for code password_invalid, carrying the server's message.
 */
package com.cysanix.fs2.auth

class InvalidPasswordException(
    override val errorMessage: String
) : ElraTecAuthException(errorMessage)
