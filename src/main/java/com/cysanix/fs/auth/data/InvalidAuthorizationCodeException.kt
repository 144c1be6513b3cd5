/*
 * Thrown for 400 responses with the code invalid_authorization_code.
 */
package com.cysanix.fs.auth.data

class InvalidAuthorizationCodeException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
