/*
 * Built by the 400 table for code invalid_scope, carrying the server's message.
 */
package com.cysanix.fs2.auth

class InvalidScopeException(
    override val errorMessage: String
) : ElraTecAuthException(errorMessage)
