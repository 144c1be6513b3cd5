/*
 * Adds a distinct catchable type under ElraTecAuthException with no extra fields.
 */
package com.cysanix.fs.auth.data

class UnauthorizedGrantTypeException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
