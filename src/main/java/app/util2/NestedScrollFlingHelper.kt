/*
 * Passes scroll and fling input from the overridden methods into the View nested-scrolling
 * protocol through a NestedScrollingChildHelper on the wrapped view. Each value is split into two
 * components and negated, and scroll components are also rounded away from zero to whole pixels
 * before being sent to nested-scrolling parents. The helper and a shared two-slot int array are
 * created lazily without synchronisation and reused on every call, so calls must not overlap.
 */
package app.util2

import android.view.View
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import geometry.f_2
import k2.s_2
import kotlin.math.ceil
import kotlin.math.floor

internal class NestedScrollFlingHelper(private val view: View) : l1.a_2 {

    /**
     * Nested scrolling is enabled right after creation, since the helper's dispatch calls return
     * false while it is disabled.
     */
    private val scrollerLazy = lazy(LazyThreadSafetyMode.NONE) {
        NestedScrollingChildHelper(view).apply {
            setNestedScrollingEnabled(true)
        }
    }

    private val scroller by scrollerLazy

    /**
     * A parent writes the pixels it consumed into this buffer, and each scroll method clears it
     * first so values from an earlier call are not reported again.
     */
    private val consumedLazy = lazy(LazyThreadSafetyMode.NONE) {
        IntArray(2)
    }

    private val consumedArray by consumedLazy

    init {
        ViewCompat.F0(view, true)
    }

    /**
     * The parent's pre-fling is tried first, and a full fling is dispatched only if the pre-fling
     * is declined. If either is accepted, the input is returned as consumed; otherwise the result
     * is built from s_2.b.a().
     */
    override suspend fun J(available: Long): s_2 {
        val availableFloat = s_2.h(available) * -1f
        val availableFloat2 = s_2.i(available) * -1f
        var consumed = false
        var flung = scroller.dispatchNestedPreFling(availableFloat, availableFloat2)
        if (!flung) {
            // The true flag tells the parent that this child has handled the fling itself.
            flung = scroller.dispatchNestedFling(availableFloat, availableFloat2, true)
            if (flung) {
                consumed = true
            }
        } else {
            consumed = true
        }
        if (scroller.k(0)) {
            scroller.r(0)
        } else if (scroller.k(1)) {
            scroller.r(1)
        }
        return s_2.b(if (consumed) available else s_2.b.a())
    }

    override fun e1(consumed: Long, available: Long, source: Int): Long {
        val hasReverseScroll = scroller.startNestedScroll(scrollAxes(available), viewScrollType(source))
        // startNestedScroll returns true only when a cooperating nested-scrolling parent was
        // found; otherwise nothing is dispatched and f_2.b.c() is returned.
        if (hasReverseScroll) {
            val others = consumedArray
            others.fill(0)

            // Both the amount already consumed and the remainder are sent, each negated and
            // rounded away from zero: 2.3 becomes -3 and -2.3 becomes 3.
            scroller.dispatchNestedScroll(
                -f_2.o(consumed).ceilToInt(),
                -f_2.p(consumed).ceilToInt(),
                -f_2.o(available).ceilToInt(),
                -f_2.p(available).ceilToInt(),
                null,
                viewScrollType(source),
                others,
            )
            return consumedOffset(others, available)
        } else {
            return f_2.b.c()
        }
    }

    override fun u0(available: Long, source: Int): Long {
        val hasReverseScroll = scroller.startNestedScroll(scrollAxes(available), viewScrollType(source))
        if (hasReverseScroll) {
            val others = consumedArray
            others.fill(0)

            // The parent gets the whole value before anything else uses it, and what it takes is
            // read from the shared array.
            scroller.dispatchNestedPreScroll(
                -f_2.o(available).ceilToInt(),
                -f_2.p(available).ceilToInt(),
                others,
                null,
                viewScrollType(source),
            )
            return consumedOffset(others, available)
        } else {
            return f_2.b.c()
        }
    }
}

// Rounds away from zero: up for positive values, down for negative ones
private fun Float.ceilToInt(): Int = (if (this >= 0f) ceil(this) else floor(this)).toInt()
