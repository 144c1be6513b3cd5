/*
 * Thrown when a 400 response carries the error code error_form.
 */
package com.cysanix.fs.auth.data

class FormErrorException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
