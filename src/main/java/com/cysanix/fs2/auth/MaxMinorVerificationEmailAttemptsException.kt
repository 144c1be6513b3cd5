package com.cysanix.fs2.auth

/**
 * Thrown when FS2 fails when sending a verification email to a minor because the maximum
 * number of attempts to do so has been exceeded.
 *
 * @property errorMessage The error message describing the exceeded attempts exception.
 */
class MaxMinorVerificationEmailAttemptsException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
