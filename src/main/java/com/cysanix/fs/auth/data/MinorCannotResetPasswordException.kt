/*
 * Lets catch blocks single this case out, otherwise behaving like ElraTecAuthException.
 */
package com.cysanix.fs.auth.data

class MinorCannotResetPasswordException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
