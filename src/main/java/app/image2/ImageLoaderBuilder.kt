/*
 * Describes one image request; placeholders default to EmptyPlaceholder, callbacks do nothing, and
 * fade-in is on.
 */
package app.image2

import app.image2.ImageModel.ImagePlaceholder

data class ImageLoaderBuilder(
    val model: ImageModel,
    val target: ImageTarget,
    val placeholderImage: ImagePlaceholder = ImagePlaceholder.EmptyPlaceholder,
    val errorImage: ImagePlaceholder = ImagePlaceholder.EmptyPlaceholder,
    val onImageLoaded: () -> Unit = {},
    val onImageError: () -> Unit = {},
    val fadeInAnimation: Boolean = true
)
