/*
 * Loads the image an ImageLoaderBuilder describes into an ImageView through the Picasso singleton,
 * which ICPicassoAdapter.create must set first. The model picks the request; then the placeholder,
 * the error image and the fade setting are applied before the load starts, and the result is
 * reported back to the builder's callbacks.
 */
package app.image

import android.content.Context
import app.image2.ImageLoaderBuilder
import app.image2.ImageLoaderEngine
import app.image2.ImageModel
import app.image2.ImageTarget
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

/**
 * An implementation of an [ImageLoaderEngine], that uses [Picasso] to download bitmaps
 */
object PicassoLoader : ImageLoaderEngine {

    override fun load(context: Context, builder: ImageLoaderBuilder) {
        // Any target other than ImageViewTarget fails this cast with a ClassCastException.
        val imageTarget = builder.target as ImageTarget.ImageViewTarget
        val picasso = Picasso.get()

        var picassoCreator : RequestCreator? = null

        when (val imageModel = builder.model) {
            is ImageModel.URL -> {
                // A null or blank URL becomes a null path, which Picasso treats as no request and
                // answers with the placeholder.
                picassoCreator = picasso.load(if (imageModel.url.isNullOrBlank()) null else imageModel.url)
            }

            is ImageModel.ImagePlaceholder.Resource -> {
                picassoCreator = picasso.load(imageModel.resId)
            }

            is ImageModel.ImagePlaceholder.DrawableResource -> {
                throw UnsupportedOperationException("Picasso doesn't support Drawable Resource handling, please use the native approach.")
            }

            // An EmptyPlaceholder model leaves picassoCreator null, so the block below is skipped:
            // nothing is loaded and neither callback fires.
            ImageModel.ImagePlaceholder.EmptyPlaceholder -> {
                // do nothing
            }
        }

        picassoCreator?.let {
            when(val placeholderImage = builder.placeholderImage) {
                is ImageModel.ImagePlaceholder.Resource -> {
                    it.placeholder(placeholderImage.resId)
                }

                is ImageModel.ImagePlaceholder.DrawableResource -> {
                    // Drawables are accepted here as placeholder or error images, although a
                    // DrawableResource model throws above.
                    it.placeholder(placeholderImage.drawable)
                }

                else -> {}
            }

            when(val errorImage = builder.errorImage) {
                is ImageModel.ImagePlaceholder.Resource -> {
                    it.error(errorImage.resId)
                }

                is ImageModel.ImagePlaceholder.DrawableResource -> {
                    it.error(errorImage.drawable)
                }

                else -> {}
            }

            if(!builder.fadeInAnimation)
                it.noFade()

            // Picasso's success and failure are passed on to the builder's onImageLoaded and
            // onImageError.
            it.into(imageTarget.imageView, object : Callback {
                override fun onError(e: Exception) {
                    builder.onImageError()
                }

                override fun onSuccess() {
                    builder.onImageLoaded()
                }
            })
        }
    }
}
