/*
 * Carries a message up the ElraTecAuthException hierarchy unchanged, overriding errorMessage only.
 */
package com.cysanix.fs.auth.data

class MaxResetPasswordAttemptsException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
