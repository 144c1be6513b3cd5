/*
 * Thrown when a 401 response carries the error code invalid_origin.
 */
package com.cysanix.fs.auth.data

class InvalidOriginException(override val errorMessage: String): ElraTecAuthException(errorMessage)
