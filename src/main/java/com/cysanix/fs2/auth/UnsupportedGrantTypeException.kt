package com.cysanix.fs2.auth

/**
 * Overrides errorMessage, so ElraTecAuthException must declare it open or abstract.
 */
class UnsupportedGrantTypeException(override val errorMessage: String) : ElraTecAuthException(errorMessage) {}
