package app.core

import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import navigation.AboutNavigator

/**
 * Base of the dialog screens: shown as a dialog, or as a page when placed in a container. Its
 * view models come from the hosting activity's factory, as BaseFragment's do.
 */
open class BaseDialogFragment(@LayoutRes layoutId: Int = 0) : DialogFragment(layoutId) {

    /** The navigator of the hosting activity; null while detached or when the host holds none. */
    fun getActivityController(): AboutNavigator? = (activity as? AboutNavigator.Host)?.navigator

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory
}
