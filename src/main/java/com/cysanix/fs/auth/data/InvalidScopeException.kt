/*
 * Thrown when a 400 response carries the error code invalid_scope.
 */
package com.cysanix.fs.auth.data

class InvalidScopeException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
