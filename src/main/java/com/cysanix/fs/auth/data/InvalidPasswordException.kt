/*
 * Thrown for 400 password_invalid, unlike 401 password_incorrect; shown as invalidPassword.
 */
package com.cysanix.fs.auth.data

class InvalidPasswordException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
