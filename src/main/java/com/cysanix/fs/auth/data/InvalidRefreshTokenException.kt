/*
 * Thrown when a 400 response carries the error code refresh_token_invalid.
 */
package com.cysanix.fs.auth.data

class InvalidRefreshTokenException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
