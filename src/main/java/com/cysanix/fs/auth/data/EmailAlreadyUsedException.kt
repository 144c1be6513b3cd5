/*
 * Thrown for 400 code email_used; shown with the accountAlreadyExists string.
 */
package com.cysanix.fs.auth.data

class EmailAlreadyUsedException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
