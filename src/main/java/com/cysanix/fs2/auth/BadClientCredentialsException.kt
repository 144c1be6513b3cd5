package com.cysanix.fs2.auth

/**
 * A catch on ElraTecAuthException also handles this. errorMessage is passed to the base
 * constructor.
 */
class BadClientCredentialsException(override val errorMessage: String) :
    ElraTecAuthException(errorMessage)
