/*
 * Thrown when a 400 response carries the error code invalid_redirect_uri.
 */
package com.cysanix.fs.auth.data

class InvalidRedirectException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
