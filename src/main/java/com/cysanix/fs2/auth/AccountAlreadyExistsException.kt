/*
 * Auth exception type for an account that already exists, passing errorMessage to its superclass.
 */
package com.cysanix.fs2.auth

class AccountAlreadyExistsException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
