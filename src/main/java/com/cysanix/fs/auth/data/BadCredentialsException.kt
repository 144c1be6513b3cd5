package com.cysanix.fs.auth.data

/**
 * Subtype of ElraTecAuthException; the same errorMessage is passed to the parent.
 */
class BadCredentialsException(
    override val errorMessage: String
): ElraTecAuthException(errorMessage)
