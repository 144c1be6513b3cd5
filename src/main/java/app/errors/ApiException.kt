/*
 * Common base type for API failures; its message goes straight to Exception.
 */
package app.errors

abstract class ApiException(private val errorMessage: String): Exception(errorMessage)
