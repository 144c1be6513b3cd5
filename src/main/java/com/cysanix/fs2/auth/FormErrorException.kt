/*
 * Built by the 400 table for code error_form, carrying the server's message.
 */
package com.cysanix.fs2.auth

class FormErrorException(
    override val errorMessage: String
) : ElraTecAuthException(errorMessage)
