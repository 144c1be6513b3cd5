/*
 * Wraps ViewPager so that, while disableSwipes is true, touch gestures never reach its paging
 * logic and pages change only when code sets the current item.
 */
package com.cysanix.elratec2.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NonSwipeableViewPager : ViewPager {

    /**
     * Starts true; set it to false to restore normal swiping.
     */
    var disableSwipes: Boolean = true

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet): super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return if (disableSwipes) false else super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return if (disableSwipes) false else super.onTouchEvent(ev)
    }
}
