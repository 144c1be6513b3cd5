package com.cysanix.fs.auth.data

/**
 * A catch of ElraTecAuthException placed first would also take this subtype.
 */
class MinorCannotChangePasswordException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
