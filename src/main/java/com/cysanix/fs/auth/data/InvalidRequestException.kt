/*
 * Thrown when a 400 response carries the error code invalid_request.
 */
package com.cysanix.fs.auth.data

class InvalidRequestException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
