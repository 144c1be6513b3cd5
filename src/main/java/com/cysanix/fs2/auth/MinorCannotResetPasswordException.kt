package com.cysanix.fs2.auth

/**
 * Thrown when FS2 fails to reset a minor account's password because it is not allowed.
 *
 * @property errorMessage The error message describing the cannot reset password exception.
 */
class MinorCannotResetPasswordException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
