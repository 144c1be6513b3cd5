package app.drawable

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import geometry.l_2
import c1.f0_2
import c1.g0_2
import c1.j1_2
import e1.e_2
import f1.c_2
import k2.o_2
import m0.b2_2
import m0.t2_2
import kotlin.math.roundToInt

class DrawablePainter(val drawable: Drawable) : c_2(), b2_2 {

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
    private val invalidateCount = t2_2.i(0)

    // The size of the drawable's intrinsic dimensions, if any.
    // If the drawable has no intrinsic width or height, this value is an unspecified size.
    private val sizeState = t2_2.i(drawable.intrinsicSize)

    /**
     * Lazy, so a single callback instance is reused every time d() attaches it.
     */
    private val callbackLazy = lazy { DrawableCallback(this) }

    /**
     * The callback is attached before start(), so the animation's frame scheduling and
     * invalidations reach this painter.
     */
    override fun d() {
        drawable.callback = callback
        drawable.setVisible(true, true)
        if (drawable is Animatable) drawable.start()
    }

    /**
     * Undoes d() in reverse order: stop, hide, then detach the callback.
     */
    override fun b() {
        if (drawable is Animatable) drawable.stop()
        drawable.setVisible(false, false)
        drawable.callback = null
    }

    override fun a() = b()

    override fun m(drawScope: e_2) {
        val canvas = drawScope.G0().l()
        // Reading the count makes this draw depend on invalidations of the drawable.
        @Suppress("UNUSED_VARIABLE")
        val count = invalidateCount.value
        val scope = drawScope.i()
        drawable.let {
            // Bounds follow the draw size on every draw, rounded; e.g. 10.6 x 20.4 gives 11 x 20.
            it.setBounds(0, 0, scope.j().roundToInt(), scope.g().roundToInt())
            try {
                // u() sits in finally so it always follows k(), even if draw throws.
                canvas.k()
                it.draw(f0_2.c(canvas))
            } finally {
                canvas.u()
            }
        }
    }

    override val k: l_2
        get() = size

    override fun c(f: Float): Boolean {
        // Maps 0..1 onto 0..255 and clamps; e.g. 0.5 gives 127.5, which rounds to 128.
        drawable.alpha = (f * 255).roundToInt().coerceIn(0, 255)
        return true
    }

    override fun e(colorFilter: j1_2?): Boolean {
        // A null filter clears any filter set earlier.
        drawable.colorFilter = colorFilter?.let { g0_2.b(colorFilter) }
        return true
    }

    override fun f(layoutDirection: o_2): Boolean {
        // Ltr and Rtl map to 0 and 1. The return value is whatever the drawable reports.
        return drawable.setLayoutDirection(
            when (layoutDirection) {
                o_2.Ltr -> 0
                o_2.Rtl -> 1
            },
        )
    }

    private val callback: Drawable.Callback
        get() = callbackLazy.value

    private fun setInvalidateCount(value: Int) {
        invalidateCount.value = value
    }

    private val size: l_2
        get() = sizeState.value

    private fun setSize(value: l_2) {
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
