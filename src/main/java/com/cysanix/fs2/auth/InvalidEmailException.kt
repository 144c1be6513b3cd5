/*
 * Built by the 400 table for code email_invalid, carrying the server's message.
 */
package com.cysanix.fs2.auth

class InvalidEmailException(
    override val errorMessage: String
) : ElraTecAuthException(errorMessage)
