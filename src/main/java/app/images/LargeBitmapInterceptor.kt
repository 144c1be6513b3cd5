/*
 * Lets the request run, then checks the decoded result. A bitmap of 20 × 1024 × 1024 = 20,971,520
 * bytes or more becomes an ErrorResult carrying the request's error drawable.
 */
package app.images

import android.graphics.drawable.BitmapDrawable
import coil.intercept.Interceptor
import coil.request.ErrorResult
import coil.request.ImageResult

object LargeBitmapInterceptor : Interceptor {
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val imageRequest = chain.request

        val result = chain.proceed(imageRequest)
        // Only BitmapDrawable results are measured, and any other drawable passes through.
        val bitmap = (result.drawable as? BitmapDrawable)?.bitmap

        return if (bitmap != null && bitmap.byteCount >= 20 * 1024 * 1024) {
            ErrorResult(
                drawable = imageRequest.error,
                request = imageRequest,
                throwable = RuntimeException("Bitmap is too large (${bitmap.byteCount} bytes)")
            )
        } else {
            result
        }
    }
}
