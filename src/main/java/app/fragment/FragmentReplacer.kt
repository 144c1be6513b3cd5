/*
 * Replaces a container's fragment, reusing any fragment found under the tag or else building one,
 * then commits.
 */
package app.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

fun replaceFragment(
    fragmentManager: FragmentManager,
    containerId: Int,
    tag: String,
    allowStateLoss: Boolean = false,
    createNewFragment: () -> Fragment
) {
    fragmentManager
        .beginTransaction()
        .replace(
            containerId,
            fragmentManager.findFragmentByTag(tag) ?: createNewFragment(),
            tag
        )
        .run {
            // commitAllowingStateLoss does not throw when state is already saved.
            if (allowStateLoss) commitAllowingStateLoss() else commit()
        }
}
