package app.util2

import java.io.File
import java.util.UUID

/**
 * The id of this installation: a random UUID made on first use and kept in a file of the app's
 * private storage, so the same id goes with every request until the app's data is cleared.
 */
object DeviceIdStore {

    private const val FILE_NAME = "device_id"

    val instance: DeviceIdStore get() = this

    @Synchronized
    fun getDeviceId(filesDir: File): String {
        val file = File(filesDir, FILE_NAME)
        if (file.isFile) {
            file.readText().trim().takeIf { it.isNotEmpty() }?.let { return it }
        }
        val id = UUID.randomUUID().toString()
        filesDir.mkdirs()
        file.writeText(id)
        return id
    }
}
