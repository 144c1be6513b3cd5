/*
 * Raises this condition as an ElraTecAuthException, keeping the caller's message text.
 */
package com.cysanix.fs.auth.data

class ScreenNameAlreadyUsedException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
