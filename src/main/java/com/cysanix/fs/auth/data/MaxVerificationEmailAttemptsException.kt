package com.cysanix.fs.auth.data

/**
 * Handled by any catch of ElraTecAuthException; its message goes up unchanged.
 */
class MaxVerificationEmailAttemptsException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
