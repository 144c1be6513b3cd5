package com.cysanix.fs2.auth

/**
 * Thrown when FS2 fails to verify a minor account because their account is already verified.
 *
 * @property errorMessage The error message describing the account is already verified exception.
 */
class MinorAccountAlreadyVerifiedException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
