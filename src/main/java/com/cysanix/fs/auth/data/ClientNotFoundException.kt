/*
 * Thrown when a 404 response carries the error code client_not_found.
 */
package com.cysanix.fs.auth.data

class ClientNotFoundException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
