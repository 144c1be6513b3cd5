/*
 * Wraps an error message as an ElraTecAuthException subtype that callers can match specifically.
 */
package com.cysanix.fs.auth.data

class MinorAccountAlreadyVerifiedException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
