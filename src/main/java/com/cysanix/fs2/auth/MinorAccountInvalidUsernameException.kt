package com.cysanix.fs2.auth

/**
 * Thrown when FS2 fails to create a minor account because their username does not match
 * the required rules.
 *
 * @property errorMessage The error message describing the invalid username exception.
 */
class MinorAccountInvalidUsernameException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
