package com.cysanix.fs.auth.data

/**
 * Passes errorMessage to ElraTecAuthException, so catching the base type also catches this.
 */
class MalformedRefreshTokenException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
