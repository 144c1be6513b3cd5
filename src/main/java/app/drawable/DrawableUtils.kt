/*
 * Gives drawables a Compose Size for their intrinsic dimensions, unspecified when either is
 * negative, and shares one main-thread Handler made on first use.
 */
package app.drawable

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.geometry.Size

val Drawable.intrinsicSize: Size
    get() = computeIntrinsicSize()

/** A lazily created [Handler] with the [Looper] of the main thread. */
private val _mainHandler = lazy(LazyThreadSafetyMode.NONE) { Handler(Looper.getMainLooper()) }

private fun Drawable.computeIntrinsicSize(): Size {
    return if (intrinsicWidth < 0 || intrinsicHeight < 0) {
        Size.Unspecified
    } else {
        Size(intrinsicWidth.toFloat(), intrinsicHeight.toFloat())
    }
}

/**
 * The lazy uses NONE mode, so its first creation is not synchronized across threads.
 */
fun getMainHandler(): Handler {
    return _mainHandler.value
}
