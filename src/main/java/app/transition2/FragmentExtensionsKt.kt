package app.transition2

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import timber.log.Timber

val FragmentManager.currentFragment get() = z0()

fun FragmentManager.replaceFragment(
    containerId: Int,
    fragment: Fragment,
    tag: String? = null,
    clearBackstack: Boolean = false,
    addToBackStack: Boolean = false,
    popCurrentFragment: Boolean = false,
    transitionAnimation: TransitionAnimation? = null,
) {
    // Skipped only when clearing the back stack would re-show a fragment of the same class already
    // current.
    if (shouldReplace(this, clearBackstack, fragment)) {
        val transaction = beginTransaction()
        if (popCurrentFragment) c1()
        transaction.applyTransitionAnimation(transitionAnimation)
        transaction.s(containerId, fragment, tag)
        // The back stack is cleared before this transaction commits, so the new fragment is not
        // popped with it.
        if (clearBackstack) popAllBackStack()
        if (addToBackStack) transaction.g(fragment::class.java.name)
        transaction.w(fragment)
        transaction.i()
    }
}

private fun shouldReplace(
    fragmentManager: FragmentManager,
    clearBackstack: Boolean,
    fragment: Fragment
): Boolean {
    val currentFragment = fragmentManager.currentFragment
    return currentFragment == null
            || !clearBackstack
            || currentFragment.javaClass != fragment.javaClass
}

/**
 * Pops once per entry counted at the start; an IllegalStateException is logged and the loop goes
 * on.
 */
fun FragmentManager.popAllBackStack() {
    (1..backStackEntryCount).forEach { _ ->
        try {
            c1()
        } catch (e: IllegalStateException) {
            Timber.c(e)
        }
    }
}

private fun FragmentTransaction.applyTransitionAnimation(
    transitionAnimation: TransitionAnimation? = null
) {
    transitionAnimation?.run {
        // With either pop animation missing, only enter and exit are set.
        if (popEnter != null && popExit != null) {
            setCustomAnimations(this.enter, this.exit, popEnter, popExit)
        } else {
            setCustomAnimations(this.enter, this.exit)
        }
    }
}
