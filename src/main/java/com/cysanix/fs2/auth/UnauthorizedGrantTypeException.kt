package com.cysanix.fs2.auth

/**
 * Caught by any handler for ElraTecAuthException; errorMessage reaches the base constructor.
 */
class UnauthorizedGrantTypeException(override val errorMessage: String) : ElraTecAuthException(errorMessage) {}
