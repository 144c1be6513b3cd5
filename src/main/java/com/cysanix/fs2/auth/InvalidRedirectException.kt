/*
 * Built by the 400 table for code invalid_redirect_uri, carrying the server's message.
 */
package com.cysanix.fs2.auth

class InvalidRedirectException(
    override val errorMessage: String
) : ElraTecAuthException(errorMessage)
