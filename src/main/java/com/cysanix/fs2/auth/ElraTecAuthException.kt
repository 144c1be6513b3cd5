/*
 * Base of all auth errors; the text lives in errorMessage, not Exception.message.
 */
package com.cysanix.fs2.auth

abstract class ElraTecAuthException(
    open val errorMessage: String
) : Exception()
