package app.image

import android.content.Context
import app.image2.ImageLoaderBuilder
import app.image2.ImageLoaderEngine
import com.cysanix.network2.image.loader.ImageModel
import com.cysanix.network2.image.loader.ImageTarget
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.RequestCreator

/**
 * An implementation of an [ImageLoaderEngine], that uses [Picasso] to download bitmaps
 */
object PicassoLoader : ImageLoaderEngine {

    override fun load(context: Context, builder: ImageLoaderBuilder) {
        // Only view targets are supported; any other target throws ClassCastException here.
        val imageTarget = builder.target as ImageTarget.View
        val picasso = Picasso.get()

        var picassoCreator : RequestCreator? = null

        when (val imageModel = builder.model) {
            is ImageModel.URL -> {
                // A blank URL becomes null, which Picasso accepts by showing only the placeholder.
                // An empty path would make load throw instead.
                picassoCreator = picasso.load(if (imageModel.url.isNullOrBlank()) null else imageModel.url)
            }

            is ImageModel.Local.Resource -> {
                picassoCreator = picasso.load(imageModel.resId)
            }

            is ImageModel.Local.DrawableResource -> {
                throw UnsupportedOperationException("Picasso doesn't support Drawable Resource handling, please use the native approach.")
            }

            // Leaves picassoCreator null, so nothing is loaded and neither callback fires.
            ImageModel.Local.EmptyPlaceholder -> {
                // do nothing
            }
        }

        picassoCreator?.let {
            // Placeholder and error images accept only resource or drawable models; anything else
            // is ignored.
            when(val placeholderImage = builder.placeholderImage) {
                is ImageModel.Local.Resource -> {
                    it.i(placeholderImage.resId)
                }

                is ImageModel.Local.DrawableResource -> {
                    it.j(placeholderImage.drawable)
                }

                else -> {}
            }

            when(val errorImage = builder.errorImage) {
                is ImageModel.Local.Resource -> {
                    it.c(errorImage.resId)
                }

                is ImageModel.Local.DrawableResource -> {
                    it.d(errorImage.drawable)
                }

                else -> {}
            }

            if(!builder.isFadeInAnimation)
                it.h()

            // The load outcome is reported through the builder's onImageError or onImageLoaded.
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
