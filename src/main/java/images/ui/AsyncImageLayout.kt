/*
 * Composable entry points that hand image display to an ImageAdapter, by default the one kept in
 * ImageAdapterHolder. The URL overload packs the url, placeholder, error, cross-fade and resize
 * options into ImageLoaderParams. It then calls the second overload, which passes modifier,
 * parameters and optional content on to the adapter's Render.
 */
package images.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.image.model.ImageAdapter
import app.image.model.ImageAdapterHolder
import app.image.model.ImageSource
import app.image.model.ImageSource.ImageResource
import image.ImageLoaderParams
import image.ImageParameters

@Composable
fun AsyncImageLayout(
    modifier: Modifier = Modifier,
    imageAdapter: ImageAdapter = ImageAdapterHolder.imageAdapter,
    url: String?,
    placeholder: ImageResource = ImageResource.EmptyResource,
    error: ImageResource = ImageResource.EmptyResource,
    crossFade: Boolean = true,
    resizeBridgeImages: Boolean = false,
    imageParameters: ImageParameters,
    content: (@Composable () -> Unit)? = null
) {
    AsyncImageLayout(
        modifier = modifier,
        imageAdapter = imageAdapter,
        imageParameters = imageParameters,
        loaderParameters = ImageLoaderParams(
            data = ImageSource.URL(url),
            placeholder = placeholder,
            error = error,
            crossFade = crossFade,
            resizeBridgeImages = resizeBridgeImages
        ),
        content = content
    )
}

@Composable
fun AsyncImageLayout(
    modifier: Modifier = Modifier,
    imageAdapter: ImageAdapter = ImageAdapterHolder.imageAdapter,
    loaderParameters: ImageLoaderParams,
    imageParameters: ImageParameters,
    content: (@Composable () -> Unit)? = null
) {
    // Nothing is drawn in this function: the adapter decides how loading, placeholder, error and
    // the optional content appear.
    imageAdapter.Render(
        modifier = modifier,
        loaderParameters = loaderParameters,
        imageParameters = imageParameters,
        content = content
    )
}
