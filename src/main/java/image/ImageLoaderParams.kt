/*
 * Bundles an image source with placeholder and error resources, plus crossfade and resize flags.
 */
package image

import app.image.model.ImageSource

data class ImageLoaderParams(
    val data : ImageSource,
    val placeholder : ImageSource.ImageResource,
    val error : ImageSource.ImageResource,
    val crossFade : Boolean,
    val resizeBridgeImages : Boolean
)
