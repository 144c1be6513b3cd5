package com.cysanix.fs2.auth

/**
 * Thrown when FS2 fails when sending a reset password email because the maximum
 * number of attempts to do so has been exceeded.
 *
 * @property errorMessage The error message describing the exceeded attempts exception.
 */
class MaxResetPasswordAttemptsException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
