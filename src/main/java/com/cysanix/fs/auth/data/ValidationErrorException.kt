/*
 * Forwards the given message into ElraTecAuthException; any base-type catch also takes it.
 */
package com.cysanix.fs.auth.data

class ValidationErrorException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
