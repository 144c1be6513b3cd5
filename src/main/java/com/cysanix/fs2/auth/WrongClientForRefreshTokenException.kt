/*
 * Catching ElraTecAuthException also catches this; errorMessage goes to that base.
 */
package com.cysanix.fs2.auth

class WrongClientForRefreshTokenException(override val errorMessage: String) : ElraTecAuthException(errorMessage) {}
