/*
 * Stores errorMessage as an override and hands it to ElraTecAuthException.
 */
package com.cysanix.fs.auth.data

class MissingGrantTypeException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
