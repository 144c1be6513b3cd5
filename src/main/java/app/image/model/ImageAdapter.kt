package app.image.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import image.ImageLoaderParams
import image.ImageParameters

/**
 * Draws an image in Compose from its loader and image parameters; AsyncImageLayout hands every
 * image to the adapter held in ImageAdapterHolder.
 */
interface ImageAdapter {
    @Composable
    fun Render(
        modifier: Modifier,
        loaderParameters: ImageLoaderParams,
        imageParameters: ImageParameters,
        content: @Composable (() -> Unit)?
    )
}
