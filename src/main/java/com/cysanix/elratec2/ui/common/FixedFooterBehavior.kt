/*
 * Keeps a view below a collapsing AppBarLayout and gives it bottom padding equal to how far the
 * bar can still collapse. When the bar is expanded (top 0, scroll range 200) the padding is 200,
 * and when it is fully collapsed (top -200) it is 0. The view's bottom edge therefore lines up
 * with the visible screen bottom.
 */
package com.cysanix.elratec2.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

internal class FixedFooterBehavior(context: Context, attributeSet: AttributeSet) :
    AppBarLayout.ScrollingViewBehavior(context, attributeSet) {

    private var appBarLayout: AppBarLayout? = null

    private fun calculateBottomPadding(dependency: AppBarLayout?) =
        (dependency?.totalScrollRange ?: 0) + (dependency?.top ?: 0)

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        if (appBarLayout == null) {
            // Assumes the dependency is an AppBarLayout, and the first one seen is kept for all
            // later updates.
            appBarLayout = dependency as AppBarLayout
        }

        val result = super.onDependentViewChanged(parent, child, dependency)
        val paddingBottom = calculateBottomPadding(appBarLayout)

        // Padding is reset and the layout requested only when the value differs, which avoids a
        // relayout on every scroll step.
        val changed = paddingBottom != child.paddingBottom

        if (changed) {
            child.setPadding(child.paddingLeft, child.paddingTop, child.paddingRight, paddingBottom)
            child.requestLayout()
        }

        // Reports a change if either the padding or the base behavior's offset changed.
        return changed || result
    }
}
