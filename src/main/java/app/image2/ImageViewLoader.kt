/*
 * Extension functions wrap an ImageView request in an ImageLoaderBuilder with the view as target
 * and pass it to ImageLoader. loadImage sends it straight away. loadResizedMedia posts the work to
 * the view's queue, so the URL is built later and can use the view's width.
 */
package app.image2

import android.net.Uri
import android.widget.ImageView
import app.image2.ImageModel.ImagePlaceholder

fun ImageView.loadImage(
    url: String?,
    placeholder: ImagePlaceholder = ImagePlaceholder.EmptyPlaceholder
) {
    loadWithBuilder(
        ImageLoaderBuilder(
            ImageModel.URL(url),
            ImageTarget.ImageViewTarget(this),
            placeholder
        )
    )
}

internal fun ImageView.loadWithBuilder(builder: ImageLoaderBuilder) {
    ImageLoader.load(context, builder)
}

fun ImageView.loadResizedMedia(
    urlPath: String?,
    fadeInAnimation: Boolean = true,
    placeholder: ImagePlaceholder = ImagePlaceholder.EmptyPlaceholder,
    errorImage: ImagePlaceholder = ImagePlaceholder.EmptyPlaceholder
) {
    // Posting delays the width read past this call, so a pending layout may have set it by then; a
    // view that has not been laid out reports width 0.
    post { loadResizedMediaDeferred(urlPath, this, placeholder, errorImage, fadeInAnimation) }
}

private fun loadResizedMediaDeferred(
    urlPath: String?,
    view: ImageView,
    placeholder: ImagePlaceholder,
    errorImage: ImagePlaceholder,
    fadeInAnimation: Boolean
) {
    // Media CDN images are requested at the view's width in webp format
    val url: String? = urlPath?.let { path ->
        if (path.startsWith("https://media-cdn.example/")) {
            Uri.parse(path)
                .buildUpon()
                .appendQueryParameter("width", view.width.toString())
                .appendQueryParameter("format", "webp")
                .build()
                .toString()
        } else {
            path
        }
    }

    val builder = ImageLoaderBuilder(
        ImageModel.URL(url),
        ImageTarget.ImageViewTarget(view),
        placeholder,
        errorImage,
        fadeInAnimation = fadeInAnimation
    )

    view.loadWithBuilder(builder)
}
