package app.image2

import android.widget.ImageView

/**
 * Where a loaded image goes.
 */
sealed class ImageTarget {
    data class ImageViewTarget(val imageView: ImageView) : ImageTarget()
}
