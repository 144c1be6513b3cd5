/*
 * Pads the bottom of a view that is laid out under an app bar by the distance the app bar can
 * still scroll away, and recomputes that padding each time the app bar moves.
 */
package com.cysanix.fs.leaderboard.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

class FixedFooterBehavior(context: Context, attributeSet: AttributeSet) :
    AppBarLayout.ScrollingViewBehavior(context, attributeSet) {

    private var appBarLayout: AppBarLayout? = null

    private fun calculateBottomPadding(dependency: AppBarLayout?): Int {
        // Example: a scroll range of 200 with the app bar moved up by 50 (top -50) gives 150,
        // while a fully collapsed or null app bar gives 0.
        return (dependency?.totalScrollRange ?: 0) + (dependency?.top ?: 0)
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (appBarLayout == null) {
            appBarLayout = dependency as AppBarLayout
        }

        val changedByThis = super.onDependentViewChanged(parent, child, dependency)

        val padding = calculateBottomPadding(appBarLayout)

        val doUpdate = padding != child.paddingBottom

        if (doUpdate) {
            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, padding)
            child.requestLayout()
        }

        // Reports a change if the base offset changed, the padding changed, or both.
        return doUpdate || changedByThis
    }
}
