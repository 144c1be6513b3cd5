package com.cysanix.fs2.auth

/**
 * Thrown when FS2 fails to verify a minor account's email because it is not allowed.
 *
 * @property errorMessage The error message describing the cannot verify email exception.
 */
class MinorCannotVerifyEmailException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
