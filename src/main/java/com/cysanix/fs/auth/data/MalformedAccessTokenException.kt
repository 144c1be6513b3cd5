/*
 * Thrown when a 400 response carries the error code access_token_malformed.
 */
package com.cysanix.fs.auth.data

class MalformedAccessTokenException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
