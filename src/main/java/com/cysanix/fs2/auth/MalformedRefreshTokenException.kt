package com.cysanix.fs2.auth

/**
 * Thrown when FS2 fails to authorise a refresh token because the refresh token is invalid.
 *
 * @property errorMessage The error message describing the malformed exception.
 */
class MalformedRefreshTokenException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
