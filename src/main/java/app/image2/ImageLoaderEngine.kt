package app.image2

import android.content.Context

/**
 * Loads the image a builder names into its target.
 */
interface ImageLoaderEngine {
    fun load(context: Context, builder: ImageLoaderBuilder)
}
