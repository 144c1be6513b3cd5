/*
 * Auth exception type named AccountNotMinor, passing errorMessage to its superclass.
 */
package com.cysanix.fs2.auth

class AccountNotMinorException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
