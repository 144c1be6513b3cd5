package com.cysanix.fs2.auth

/**
 * Thrown when FS2 fails to authorise a request because the code parameter is missing.
 *
 * @property errorMessage The error message describing the missing code exception.
 */
class MissingCodeException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
