/*
 * Subtype of ElraTecAuthException, handing errorMessage to the base constructor.
 */
package com.cysanix.fs2.auth

class UnsupportedResponseTypeException(override val errorMessage: String) : ElraTecAuthException(errorMessage) {}
