/*
 * Signals this error as an ElraTecAuthException carrying only the given message.
 */
package com.cysanix.fs.auth.data

class MinorCannotChangeEmailException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
