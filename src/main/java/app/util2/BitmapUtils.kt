/*
 * Builds square PNG thumbnails from images that a ContentResolver opens by uri. The bitmap is
 * decoded first, then turned upright using the image's EXIF orientation. It is then scaled to
 * cover a fixed square, centered and cropped, and compressed to bytes.
 */
package app.util2

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BitmapUtils {
    /**
     * Returns a new bitmap rotated about the origin, with filtering on. The input bitmap is left
     * as it is.
     */
    private fun rotateBitmap(bitmap: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Runs on Dispatchers.IO. It opens the uri twice, once to decode and once to read EXIF. It
     * throws if the first stream or the decode gives null.
     */
    suspend fun loadThumbnail(context: Context, uri: Uri): ByteArray {
        val THUMBNAIL_SIZE = 400f
        val thumbnailBitmap =  withContext(Dispatchers.IO) {
            val bm = requireNotNull(context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, null) })
            val rotatedBitmap = try {
                // EXIF is read from a stream opened on the uri. Any failure, including a null stream,
                // falls back to the unrotated bitmap.
                val exif = requireNotNull(context.contentResolver.openInputStream(uri)).use { ExifInterface(it) }
                when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
                    // Only 90, 180 and 270 degree orientations are handled. Mirrored or undefined
                    // values keep the bitmap as decoded.
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(bm, 90f)
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(bm, 180f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(bm, 270f)
                    else -> bm
                }
            } catch (ex: Exception) {
                bm
            }

            val width = rotatedBitmap.width.toFloat()
            val height = rotatedBitmap.height.toFloat()
            // Taking the larger ratio makes the image cover the whole square. For example, 800x600
            // gives max(0.5, 0.667) = 0.667, so it becomes about 533x400.
            val scaleFactor = max(THUMBNAIL_SIZE / width, THUMBNAIL_SIZE / height)
            // Centers the scaled image. In that 800x600 case xTranslation = (400 - 533.3) / 2 ≈
            // -66.7 and yTranslation = 0, so about 67 px are cut from each side.
            val xTranslation = (THUMBNAIL_SIZE - width * scaleFactor) / 2.0f
            val yTranslation = (THUMBNAIL_SIZE - height * scaleFactor) / 2.0f
            val transformation = RectF(xTranslation, yTranslation, width * scaleFactor + xTranslation, height * scaleFactor + yTranslation)

            // The output keeps the source bitmap's config. Anything drawn outside the 400x400
            // canvas is dropped.
            val output = Bitmap.createBitmap(THUMBNAIL_SIZE.toInt(), THUMBNAIL_SIZE.toInt(), rotatedBitmap.config)
            Canvas(output).drawBitmap(rotatedBitmap, null, transformation, null)
            val stream = ByteArrayOutputStream()
            stream.use { output.compress(Bitmap.CompressFormat.PNG, 0, it) }
            return@withContext stream.toByteArray()
        }
        return thumbnailBitmap
    }
}
