package com.cysanix.fs.auth.data

/**
 * Callers can match this subtype before falling back to ElraTecAuthException handling.
 */
class MinorAccountInvalidAgeException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
