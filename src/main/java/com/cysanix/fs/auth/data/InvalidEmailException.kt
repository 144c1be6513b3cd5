/*
 * Thrown for 400 code email_invalid; shown with the invalidEmail string.
 */
package com.cysanix.fs.auth.data

class InvalidEmailException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
