/*
 * Forwards errorMessage to ElraTecAuthException, so handlers of the base type also catch it.
 */
package com.cysanix.fs.auth.data

class MaxMinorVerificationEmailAttemptsException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
