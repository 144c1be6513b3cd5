/*
 * Marks this case as an ElraTecAuthException subtype holding only errorMessage.
 */
package com.cysanix.fs.auth.data

class WrongClientForRefreshTokenException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
