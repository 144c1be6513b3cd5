package com.cysanix.fs2.auth

/**
 * A subtype of ElraTecAuthException. Its errorMessage is the same text handed to the base.
 */
class BadCredentialsException(override val errorMessage: String) :
    ElraTecAuthException(errorMessage)
