/*
 * Passes errorMessage to ElraTecAuthException so shared handlers see the same text.
 */
package com.cysanix.fs.auth.data

class UnsupportedResponseTypeException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
