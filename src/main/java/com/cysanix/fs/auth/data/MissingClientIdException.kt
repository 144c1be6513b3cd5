/*
 * Holds one message string, forwarded unchanged to the ElraTecAuthException constructor.
 */
package com.cysanix.fs.auth.data

class MissingClientIdException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
