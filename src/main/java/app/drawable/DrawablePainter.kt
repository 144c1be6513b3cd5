package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt

class DrawablePainter(val drawable: Drawable) : Painter(), RememberObserver {

    /**
     * A negative intrinsic dimension means there is none. The bounds are then left alone until m()
     * sets them.
     */
    init {
        // Initialize the drawable's bounds to its intrinsic size.
        if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        }
    }

    // A count that increments every time our `invalidateDrawable` callback is called. It is read
    // while drawing, so an invalidation of the drawable leads to a redraw.
    private val invalidateCount = mutableStateOf(0)

    // The size of the drawable's intrinsic dimensions, if any.
    // If the drawable has no intrinsic width or height, this value is an unspecified size.
    private val sizeState = mutableStateOf(drawable.intrinsicSize)

    /**
     * Lazy, so a single callback instance is reused every time d() attaches it.
     */
    private val callbackLazy = lazy { DrawableCallback(this) }

    /**
     * The callback is attached before start(), so the animation's frame scheduling and
     * invalidations reach this painter.
     */
    override fun onRemembered() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    /**
     * Undoes d() in reverse order: stop, hide, then detach the callback.
     */
    override fun onForgotten() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun onAbandoned() = onForgotten()

    override fun DrawScope.onDraw() {
        val canvas = drawContext.canvas
        // Reading the count makes this draw depend on invalidations of the drawable.
        @Suppress("UNUSED_VARIABLE")
        val count = invalidateCount.value
        val scope = this.size
        drawable.let {
            // Bounds follow the draw size on every draw, rounded; e.g. 10.6 x 20.4 gives 11 x 20.
            it.setBounds(0, 0, scope.width.roundToInt(), scope.height.roundToInt())
            try {
                // u() sits in finally so it always follows k(), even if draw throws.
                canvas.save()
                it.draw(canvas.nativeCanvas)
            } finally {
                canvas.restore()
            }
        }
    }

    override val intrinsicSize: Size
        get() = size

    override fun applyAlpha(f: Float): Boolean {
        // Maps 0..1 onto 0..255 and clamps; e.g. 0.5 gives 127.5, which rounds to 128.
        drawable.alpha = (f * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        // A null filter clears any filter set earlier.
        drawable.colorFilter = colorFilter?.asAndroidColorFilter()
        return true
    }

    override fun applyLayoutDirection(layoutDirection: LayoutDirection): Boolean {
        // Ltr and Rtl map to 0 and 1. The return value is whatever the drawable reports.
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                LayoutDirection.Ltr -> 0
                LayoutDirection.Rtl -> 1
            },
        )
    }

    private val callback: Drawable.Callback
        get() = callbackLazy.value

    private fun setInvalidateCount(value: Int) {
        invalidateCount.value = value
    }

    private val size: Size
        get() = sizeState.value

    private fun setSize(value: Size) {
        sizeState.value = value
    }

    private class DrawableCallback(private val painter: DrawablePainter) : Drawable.Callback {
        override fun invalidateDrawable(d: Drawable) {
            // m() reads this count, so bumping it redraws. The size is refreshed because it may
            // change with the drawable.
            painter.setInvalidateCount(painter.invalidateCount.value + 1)
            // Update our intrinsic size too.
            painter.setSize(painter.drawable.intrinsicSize)
        }

        override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
            // time is an uptime-based timestamp, as postAtTime expects.
            getMainHandler().postAtTime(what, time)
        }

        override fun unscheduleDrawable(d: Drawable, what: Runnable) {
            getMainHandler().removeCallbacks(what)
        }
    }
}
