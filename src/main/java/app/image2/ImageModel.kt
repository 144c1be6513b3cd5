/*
 * Image sources: a nullable URL, or a placeholder that is empty, a resource id, or a ready
 * Drawable.
 */
package app.image2

import android.graphics.drawable.Drawable

sealed class ImageModel {

    data class URL(val url: String?) : ImageModel()

    sealed class ImagePlaceholder : ImageModel() {
        object EmptyPlaceholder : ImagePlaceholder()
        data class Resource(val resId: Int) : ImagePlaceholder()
        data class DrawableResource(val drawable: Drawable) : ImagePlaceholder()
    }
}
