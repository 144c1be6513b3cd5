package com.cysanix.fs.auth.data

/**
 * A distinct subtype, so callers can catch it apart from other ElraTecAuthException failures.
 */
class AccountAlreadyVerifiedException(override val errorMessage: String) :
    ElraTecAuthException(errorMessage)
