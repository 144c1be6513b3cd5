/*
 * Overrides errorMessage and also passes it to ElraTecAuthException.
 */
package com.cysanix.fs2.auth

class ValidationErrorException(override val errorMessage: String) : ElraTecAuthException(errorMessage) {}
