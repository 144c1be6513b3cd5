/*
 * Thrown when a 400 response carries the error code access_token_invalid.
 */
package com.cysanix.fs.auth.data

class InvalidAccessTokenException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
