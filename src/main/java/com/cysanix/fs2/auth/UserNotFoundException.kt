package com.cysanix.fs2.auth

/**
 * Subtype of ElraTecAuthException; a catch for that base also catches this.
 */
class UserNotFoundException(override val errorMessage: String) : ElraTecAuthException(errorMessage) {}
