/*
 * Thrown when a 400 response carries the error code user_id_invalid.
 */
package com.cysanix.fs.auth.data

class InvalidUserIdException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
