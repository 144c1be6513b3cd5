package com.cysanix.fs2.auth

/*

 * 400 Bad Request

 */
class InvalidLanguageException(
    override val errorMessage: String
) : ElraTecAuthException(errorMessage)
