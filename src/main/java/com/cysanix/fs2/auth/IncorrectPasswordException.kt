/*
 * Built by the 401 table for code password_incorrect, carrying the server's message.
 */
package com.cysanix.fs2.auth

class IncorrectPasswordException(
    override val errorMessage: String
) : ElraTecAuthException(errorMessage)
