package android.support.v4.view

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent

/**
 * Stand-in for the support-library class that com.github.sundeepk:compact-calendar-view:3.0.0 (built
 * against com.android.support, which the registry does not serve) calls for its swipes and taps:
 * the platform's GestureDetector, with the two members the library calls.
 */
class GestureDetectorCompat(context: Context, listener: GestureDetector.OnGestureListener) {
    private val detector = GestureDetector(context, listener)

    fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)
}
