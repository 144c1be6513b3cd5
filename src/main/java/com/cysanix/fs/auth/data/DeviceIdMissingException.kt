/*
 * Thrown when a 400 response carries the error code device_id_missing.
 */
package com.cysanix.fs.auth.data

class DeviceIdMissingException(override val errorMessage: String) : ElraTecAuthException(errorMessage)
