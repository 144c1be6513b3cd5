/*
 * Image utilities for profile avatars: Base64 conversion to and from files, rotation, and an
 * asynchronous resize that applies EXIF orientation and center-crops to 400 by 400 before
 * overwriting the same file in place. resizeAvatar reports through its callback, which runs on a
 * coroutine worker thread rather than on the caller's thread.
 */
package com.cysanix.elratec2.ui.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.media.ExifInterface
import android.util.Base64

import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset

import kotlin.math.max

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ProfileImageHelper {

    companion object {
        /**
         * Returns a new bitmap; for 90 or 270 degrees its width and height are swapped.
         */
        fun rotateImage(source: Bitmap, angle: Float): Bitmap {
            val matrix = Matrix()
            matrix.postRotate(angle)
            return Bitmap.createBitmap(source, 0, 0, source.width, source.height,
                    matrix, true)
        }

        /**
         * Returns null for an empty string or a payload that decodes to no bytes; otherwise writes
         * the bytes to a new temp file.
         */
        fun base64ToImage(base64: String): File? {
            var imageFile: File? = null

            if (base64.isNotEmpty()) {
                val decoded = Base64.decode(base64, Base64.DEFAULT);

                if (decoded.isNotEmpty()) {
                    imageFile = createTempFile()

                    val stream = FileOutputStream(imageFile);

                    stream.use { it.write(decoded) }
                }
            }

            return imageFile
        }

        fun imageToBase64(file: File): String {
            // NO_WRAP keeps the result on one line with no inserted newlines.
            return String(Base64.encode(file.readBytes(), Base64.NO_WRAP), Charset.forName("UTF-8"))
        }

        fun resizeAvatar(file: File?, callback: (file: File?) -> Unit) {
            GlobalScope.launch {
                val TARGET_WIDTH = 400
                val TARGET_HEIGHT = 400

                // A missing path or an undecodable image ends the job with a null callback.
                var originalBitmap = BitmapFactory.decodeFile(file?.absolutePath)
                if (originalBitmap == null) {
                    callback(null)
                    return@launch
                }

                try {
                    file?.absolutePath ?: throw UnsupportedOperationException("We can't find the Exif data if the file path is null")
                    val exif = ExifInterface(file.absolutePath)
                    val orientation = exif.getAttributeInt(
                            ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED
                    )

                    // Only the three pure rotation tags are handled; mirrored or undefined
                    // orientations keep the bitmap as decoded, as does any failure while reading
                    // EXIF.
                    originalBitmap = when (orientation) {
                        ExifInterface.ORIENTATION_ROTATE_90 -> rotateImage(originalBitmap, 90F)
                        ExifInterface.ORIENTATION_ROTATE_180 -> rotateImage(originalBitmap, 180F)
                        ExifInterface.ORIENTATION_ROTATE_270 -> rotateImage(originalBitmap, 270F)
                        else -> originalBitmap
                    }
                } catch (ex: Exception) {
                    // Nothing to do
                }

                // Original measurements
                val originalWidth = originalBitmap.width
                val originalHeight = originalBitmap.height
                // Takes the larger ratio so the image covers the whole target, then centers it;
                // for example, 800x600 gives scale 0.667, size 533x400, left -67 and top 0, so
                // about 67 pixels are cropped from each side.
                val scale = max(TARGET_WIDTH / originalWidth.toFloat(), TARGET_HEIGHT / originalHeight.toFloat())
                val scaledWidth = originalWidth * scale
                val scaledHeight = originalHeight * scale
                val left = (TARGET_WIDTH - scaledWidth) / 2
                val top = (TARGET_HEIGHT - scaledHeight) / 2
                val targetRect = RectF(left, top, left + scaledWidth, top + scaledHeight)
                var dstBitmap = Bitmap.createBitmap(TARGET_WIDTH, TARGET_HEIGHT, originalBitmap.config)
                val canvas = Canvas(dstBitmap)
                canvas.drawBitmap(originalBitmap, null, targetRect, null)

                // Overwrites the source file with the PNG result.
                FileOutputStream(file).use { out ->
                    dstBitmap.compress(Bitmap.CompressFormat.PNG, 0, out)
                }

                callback(file)

            }
        }
    }

}
