/*
 * Gives this case its own ElraTecAuthException subtype; the message passes through unchanged.
 */
package com.cysanix.fs.auth.data

class MissingCodeException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
