/*
 * Thrown when a 400 response carries the error code email_same.
 */
package com.cysanix.fs.auth.data

class EmailSameException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
