/*
 * Distinguishes this failure by type while carrying only an ElraTecAuthException message.
 */
package com.cysanix.fs.auth.data

class UserNotFoundException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
