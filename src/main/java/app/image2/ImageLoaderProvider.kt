package app.image2

/**
 * Makes the engine that ImageLoader.init installs for all loads.
 */
interface ImageLoaderProvider {
    fun create(): ImageLoaderEngine
}
