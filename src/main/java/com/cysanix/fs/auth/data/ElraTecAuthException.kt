/*
 * Base of every auth error here; its text lives in errorMessage, while Exception.message stays
 * null.
 */
package com.cysanix.fs.auth.data

abstract class ElraTecAuthException(open val errorMessage: String) : Exception()
