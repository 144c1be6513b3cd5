/*
 * Passes each load to the engine that init created, and throws IllegalArgumentException if init
 * has not run yet.
 */
package app.image2

import android.content.Context

internal object ImageLoader : ImageLoaderEngine {
    private var imageLoader: ImageLoaderEngine? = null

    private fun checkInitialized() {
        imageLoader ?: throw IllegalArgumentException("Must call ICImageLoader.init() to perform any image loading operations")
    }

    override fun load(context: Context, builder: ImageLoaderBuilder) {
        checkInitialized()
        imageLoader!!.load(context, builder)
    }

    fun init(adapter: ImageLoaderProvider) {
        // Calling init again replaces the engine that later loads use.
        imageLoader = adapter.create()
    }
}
