/*
 * Fragment manager helpers. replaceFragment swaps a fragment into a container in one transaction
 * and marks it as the primary navigation fragment, which currentFragment reads back. It can also
 * animate the swap, clear the back stack or add to it. When clearing is requested and the current
 * fragment has the same class, nothing happens.
 */
package app.transition2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import timber.log.Timber

val FragmentManager.currentFragment get() = primaryNavigationFragment

fun FragmentManager.replaceFragment(
    containerId: Int,
    fragment: Fragment,
    tag: String? = null,
    clearBackstack: Boolean = false,
    addToBackStack: Boolean = false,
    popCurrentFragment: Boolean = false,
    transitionAnimation: TransitionAnimation? = null,
) {
    if (shouldReplace(this, clearBackstack, fragment)) {
        val transaction = beginTransaction()
        // The pop is queued before this transaction commits, so it runs first.
        if (popCurrentFragment) popBackStack()
        transaction.applyTransitionAnimation(transitionAnimation)
        transaction.replace(containerId, fragment, tag)
        if (clearBackstack) popAllBackStack()
        if (addToBackStack) transaction.addToBackStack(fragment::class.java.name)
        transaction.setPrimaryNavigationFragment(fragment)
        transaction.commit()
    }
}

private fun shouldReplace(
    fragmentManager: FragmentManager,
    clearBackstack: Boolean,
    fragment: Fragment
): Boolean {
    // If clearBackstack is true and the current fragment has the same class, this returns false
    // and the caller leaves everything unchanged.
    val currentFragment = fragmentManager.currentFragment
    return currentFragment == null
            || !clearBackstack
            || currentFragment.javaClass != fragment.javaClass
}

fun FragmentManager.popAllBackStack() {
    (1..backStackEntryCount).forEach { _ ->
        try {
            popBackStack()
        } catch (e: IllegalStateException) {
            Timber.e(e)
        }
    }
}

private fun FragmentTransaction.applyTransitionAnimation(
    transitionAnimation: TransitionAnimation? = null
) {
    transitionAnimation?.run {
        // Pop animations are used only when both are set; otherwise only enter and exit apply.
        if (popEnter != null && popExit != null) {
            setCustomAnimations(this.enter, this.exit, popEnter, popExit)
        } else {
            setCustomAnimations(this.enter, this.exit)
        }
    }
}
