/*
 * Exception carrying an API error message, used as the general fallback.
 */
package app.errors

class ApiErrorException(private val errorMessage: String): ApiException(errorMessage)
