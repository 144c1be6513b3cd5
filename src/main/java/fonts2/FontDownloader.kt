/*
 * Downloads font files through FontService and saves them in a fonts folder under the given
 * directory. downloadFont checks the URL's extension on the computation dispatcher, and a URL that
 * fails the check sends no request. Otherwise it fetches the body and copies its stream to disk on
 * the io dispatcher.
 */
package fonts2

import app.util2.DispatcherProvider
import com.cysanix.fonts.core.FontService
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream

class FontDownloader(private val dispatchers: DispatcherProvider,
                     private val service: FontService,
                     private val fontFileDir: File) {

    suspend fun downloadFont(url: String, fontName: String) {
        withContext(dispatchers.computation()) {
            if (!isSupportedFont(url)) {
                return@withContext
            }
            val response = service.getFont(url)
            withContext(dispatchers.io()) {
                // The use block closes the response stream once the copy finishes or fails.
                response.byteStream().use { writeFontFile(fontName, it) }
            }
        }
    }

    fun getFontFile(fontName: String) = File(getFontPath(fontName))

    fun getFontPath(fontName: String): String {
        return "${fontFileDir}/fonts/$fontName"
    }

    fun writeFontFile(fontName: String, font: InputStream) {
        // The folder is created first, since FileOutputStream cannot open a file in a missing
        // directory.
        ensureFontDirectory()
        FileOutputStream(getFontFile(fontName)).use {
            font.copyTo(it)
        }
    }

    fun isSupportedFont(url: String): Boolean {
        // For example, "a/b.ttf" gives "ttf", but "b.ttf?v=1" gives "ttf?v=1" and is rejected, and
        // a URL with no dot yields the whole string.
        val fileExtension = url.split(".").lastOrNull() ?: return false
        return supportedExtensions.contains(fileExtension)
    }

    private fun ensureFontDirectory() {
        val fontDirectory = File("$fontFileDir/fonts")
        if (!fontDirectory.exists()) {
            fontDirectory.mkdirs()
        }
    }

    private companion object {
        private val supportedExtensions = listOf("ttf", "ttc", "otf", "xml")
    }

}
