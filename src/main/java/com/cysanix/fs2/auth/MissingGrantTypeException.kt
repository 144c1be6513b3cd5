package com.cysanix.fs2.auth

/**
 * Thrown when FS2 fails to authorise a request because the grant type parameter is missing.
 *
 * @property errorMessage The error message describing the missing grant type exception.
 */
class MissingGrantTypeException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
