/*
 * Thrown when a 400 response carries the error code language_invalid.
 */
package com.cysanix.fs.auth.data

class InvalidLanguageException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
