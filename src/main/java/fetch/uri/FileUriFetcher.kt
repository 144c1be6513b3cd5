/*
 * A Coil mapper that turns file-like URIs into File objects, returning null for asset URIs and
 * anything else isFileUri rejects.
 */
package fetch.uri

import android.net.Uri
import coil.map.Mapper as UriFetcher
import coil.request.Options as FetchContext
import fetch.util.getFilePath
import fetch.util.isAssetUri
import java.io.File

class FileUriFetcher : UriFetcher<Uri, File> {

    private fun isFileUri(uri: Uri): Boolean {
        return !uri.isAssetUri && (uri.scheme == null || uri.scheme == "file") &&
            uri.path.orEmpty().contains('/') && uri.getFilePath() != null
    }

    override fun map(data: Uri, context: FetchContext): File? {
        if (!isFileUri(data)) return null
        // A file URI uses its path, and a scheme-less one uses the whole string, so "/data/a.jpg"
        // becomes File("/data/a.jpg").
        return if (data.scheme == "file") data.path?.let { File(it) } else File(data.toString())
    }
}
