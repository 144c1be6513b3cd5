/*
 * Thrown when a 401 response carries the error code invalid_client.
 */
package com.cysanix.fs.auth.data

class InvalidClientException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
