package com.cysanix.fs2.auth

/**
 * Extends ElraTecAuthException, and its overriding errorMessage is forwarded to the base
 * constructor.
 */
class ClientNotFoundException(override val errorMessage: String) :
    ElraTecAuthException(errorMessage)
