/*
 * Built by the 400 table for code code_invalid, carrying the server's message.
 */
package com.cysanix.fs2.auth

class InvalidCodeException(
    override val errorMessage: String
) : ElraTecAuthException(errorMessage)
