/*
 * Built by the 400 table for code invalid_grant, carrying the server's message.
 */
package com.cysanix.fs2.auth

class InvalidGrantException(
    override val errorMessage: String
) : ElraTecAuthException(errorMessage)
