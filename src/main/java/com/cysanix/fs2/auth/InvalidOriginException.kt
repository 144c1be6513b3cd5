/*
 * Built by the 401 table for code invalid_origin, carrying the server's message.
 */
package com.cysanix.fs2.auth

class InvalidOriginException(
    override val errorMessage: String
) : ElraTecAuthException(errorMessage)
