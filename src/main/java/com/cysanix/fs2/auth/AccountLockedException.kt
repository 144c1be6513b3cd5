/*
 * Auth exception type for a locked account, passing errorMessage to its superclass.
 */
package com.cysanix.fs2.auth

class AccountLockedException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
