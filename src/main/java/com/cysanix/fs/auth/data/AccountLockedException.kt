package com.cysanix.fs.auth.data

/**
 * Overrides errorMessage and passes the identical text up to ElraTecAuthException.
 */
class AccountLockedException(override val errorMessage: String) :
    ElraTecAuthException(errorMessage)
