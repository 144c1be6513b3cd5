/*
 * Thrown when a 400 response carries the error code code_invalid.
 */
package com.cysanix.fs.auth.data

class InvalidCodeException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
