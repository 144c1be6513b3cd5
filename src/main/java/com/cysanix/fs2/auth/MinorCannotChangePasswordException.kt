package com.cysanix.fs2.auth

/**
 * Thrown when FS2 fails to change a minor account's password because it is not allowed.
 *
 * @property errorMessage The error message describing the cannot change password exception.
 */
class MinorCannotChangePasswordException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
