package com.cysanix.fs2.auth

/**
 * Thrown when FS2 fails to authorise a request because the client id parameter is missing.
 *
 * @property errorMessage The error message describing the missing client id exception.
 */
class MissingClientIdException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
