package com.cysanix.fs2.auth

/**
 * Thrown when FS2 fails to create a minor account because their age is invalid.
 *
 * @property errorMessage The error message describing the invalid age exception.
 */
class MinorAccountInvalidAgeException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
