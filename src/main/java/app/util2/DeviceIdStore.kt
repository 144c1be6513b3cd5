package app.util2

import java.io.File
import java.util.UUID

/**
 * The id of this installation: a random UUID made on first use and kept in a file of the app's
 * files directory, so it stays the same until the app's data is cleared.
 */
object DeviceIdStore {

    private const val FILE_NAME = "device_uuid"

    val instance: DeviceIdStore get() = this

    @Synchronized
    fun getDeviceId(filesDir: File): String {
        val file = File(filesDir, FILE_NAME)
        if (file.isFile) {
            file.readText().trim().takeIf { it.isNotEmpty() }?.let { return it }
        }
        val deviceId = UUID.randomUUID().toString()
        filesDir.mkdirs()
        file.writeText(deviceId)
        return deviceId
    }
}
