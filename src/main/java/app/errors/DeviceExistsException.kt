/*
 * API failure raised for a Conflict response whose error code is device_exists.
 */
package app.errors

class DeviceExistsException(private val errorMessage: String): ApiException(errorMessage)
