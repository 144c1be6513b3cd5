/*
 * For string URLs on the media CDN prefix, rewrites the request to ask for WebP. When the bridge
 * resize flag is set, it also asks for a width. All other data, including resource ids, proceeds
 * unchanged.
 */
package app.images

import coil.intercept.Interceptor
import coil.request.ImageResult
import coil.size.Dimension
import okhttp3.HttpUrl.Companion.toHttpUrl

object ResizeInterceptor : Interceptor {

    @Suppress("ReturnCount")
    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {

        val request = chain.request
        val data = request.data

        // Uses the target's pixel width, or 1920 when the size isn't in pixels, as with
        // Size.ORIGINAL.
        val maxWidth = (chain.size.width as? Dimension.Pixels)?.px ?: 1920

        val isCdnImage = data is String && data.startsWith("https://media-cdn.example/")
        val isBridgeResizable = request.parameters.entry("BRIDGE_RESIZE_FLAG")?.value as? Boolean ?: false

        if (isCdnImage) {
            val url = (data as String).toHttpUrl()
                .newBuilder()
                .addQueryParameter("format", "webp")
                .apply {
                    // For example, with a 540 px target and the flag set, the URL gains
                    // "?format=webp&width=540".
                    if (isBridgeResizable && maxWidth > 0) {
                        addQueryParameter("width", maxWidth.toString())
                    }
                }
                .build()

            val newRequest = request.newBuilder().data(url).build()
            return chain.proceed(newRequest)
        }

        return chain.proceed(request)
    }
}
