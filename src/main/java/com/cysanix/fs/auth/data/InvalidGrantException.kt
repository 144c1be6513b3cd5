/*
 * Thrown when a 400 response carries the error code invalid_grant.
 */
package com.cysanix.fs.auth.data

class InvalidGrantException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
