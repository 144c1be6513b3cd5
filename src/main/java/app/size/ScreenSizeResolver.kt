package app.size

import android.content.Context
import coil.size.Size
import coil.size.SizeResolver
import coil.size.Dimension
import kotlin.math.max

/** Resolves a square size from the larger side of the current display, in pixels. */
class ScreenSizeResolver(private val context: Context) : SizeResolver {

    override suspend fun size(): Size {
        val metrics = context.resources.displayMetrics
        // Taking the larger side keeps the square the same across rotations; 1080x2400 gives
        // 2400x2400.
        val size = Dimension(max(metrics.widthPixels, metrics.heightPixels))
        return Size(size, size)
    }

    /**
     * Two resolvers are equal when they hold equal contexts, matching hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is ScreenSizeResolver && context == other.context)
    }

    override fun hashCode() = context.hashCode()
}
