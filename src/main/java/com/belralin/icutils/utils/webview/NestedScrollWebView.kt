/*
 * WebView that acts as a nested scrolling child, so a scrolling parent can move along with
 * vertical drags. On down it starts a vertical nested scroll. On each move it first offers the
 * drag to the parent, then scrolls itself with what is left, passes any overflow back up, and
 * shifts a copy of the event by what the parent took before the WebView handles it.
 */
package com.belralin.icutils.utils.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper
import kotlin.math.max

class NestedScrollWebView(context: Context, attrs: AttributeSet) :
    WebView(context, attrs), NestedScrollingChild {
    private val consumedScroll = IntArray(2)
    private val scrollOffset = IntArray(2)
    private val nestedScrollHelper = NestedScrollingChildHelper(this)

    private var totalScrollOffsetY = 0
    private var lastMotionY = 0

    init {
        isNestedScrollingEnabled = true
    }

    // Offers vertical drags to the nested scrolling parent before the WebView handles the touch
    override fun onTouchEvent(rawEvent: MotionEvent?): Boolean {
        if (rawEvent == null) return false
        // Only the copy is shifted and handed to the WebView, so the caller's event stays
        // untouched; the copy is recycled afterwards.
        val event = MotionEvent.obtain(rawEvent)
        val y = rawEvent.y.toInt()

        when (rawEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                totalScrollOffsetY = 0
                lastMotionY = y
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_DOWN -> stopNestedScroll()
            MotionEvent.ACTION_UP -> stopNestedScroll()
            MotionEvent.ACTION_MOVE -> {
                var deltaY = lastMotionY - y
                if (dispatchNestedPreScroll(0, deltaY, scrollOffset, consumedScroll)) {
                    deltaY -= scrollOffset[1]
                    event.offsetLocation(0f, consumedScroll[1].toFloat())
                    totalScrollOffsetY += this.consumedScroll[1]
                }
                lastMotionY = y - this.consumedScroll[1]
                val oldY = scrollY
                // Clamped at the top only: with scrollY 10 and deltaY -30, newScrollY is 0,
                // dyConsumed is -10 and the remaining -20 goes to the parent as unconsumed.
                val newScrollY = max(0, oldY + deltaY)
                val dyConsumed = newScrollY - oldY
                val dyUnconsumed = deltaY - dyConsumed

                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, this.consumedScroll))
                {
                    lastMotionY -= consumedScroll[1]
                    event.offsetLocation(0f, consumedScroll[1].toFloat())
                    totalScrollOffsetY += consumedScroll[1]
                }
            }
        }
        val handled = super.onTouchEvent(event)
        event.recycle()
        return handled
    }
}
