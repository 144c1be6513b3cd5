/*
 * Reuses ElraTecAuthException with the supplied message, so base-type catch blocks still apply.
 */
package com.cysanix.fs.auth.data

class MinorCannotVerifyEmailException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
