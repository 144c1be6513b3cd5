package com.cysanix.fs2.auth

/**
 * Caught along with the other ElraTecAuthException subtypes. It carries the same errorMessage
 * upward.
 */
class EmailSameException(override val errorMessage: String) :
    ElraTecAuthException(errorMessage)
