package com.cysanix.fs.auth.data

/**
 * The same message both overrides errorMessage and goes to the ElraTecAuthException constructor.
 */
class AccountAlreadyExistsException(override val errorMessage: String) :
    ElraTecAuthException(errorMessage)
