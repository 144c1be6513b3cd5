package com.cysanix.fs2.auth

/**
 * A subtype of ElraTecAuthException. errorMessage is overridden and also given to the base.
 */
class EmailAlreadyUsedException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
