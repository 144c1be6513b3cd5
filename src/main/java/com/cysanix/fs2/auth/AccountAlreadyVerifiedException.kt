/*
 * Auth exception type for an already verified account, passing errorMessage to its superclass.
 */
package com.cysanix.fs2.auth

class AccountAlreadyVerifiedException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
