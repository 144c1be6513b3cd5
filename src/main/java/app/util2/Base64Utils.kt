/*
 * Wraps Base64 encoding and bitmap decoding of byte arrays, returning null whenever the call
 * throws.
 */
package app.util2

import android.graphics.BitmapFactory
import android.util.Base64
import java.io.ByteArrayInputStream

fun ByteArray.encodeBase64() = runCatching { Base64.encodeToString(this, 0) }.getOrNull()

fun ByteArray.decodeBitmap() = runCatching { BitmapFactory.decodeStream(ByteArrayInputStream(this)) }.getOrNull()
