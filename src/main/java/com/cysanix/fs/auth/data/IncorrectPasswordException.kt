/*
 * Thrown for 401 password_incorrect; displayed as the incorrectCredentials string.
 */
package com.cysanix.fs.auth.data

class IncorrectPasswordException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
