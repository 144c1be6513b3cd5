/*
 * Thrown when a 400 response carries the error code refresh_token_expired.
 */
package com.cysanix.fs.auth.data

class ExpiredRefreshTokenException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
