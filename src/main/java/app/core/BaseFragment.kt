package app.core

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.res.Strings
import app.util2.showFragmentSnackbar
import navigation.AboutNavigator

/**
 * Base of the app's screens: the layout to inflate, the navigator of the hosting activity (null
 * while detached or when the host holds none), the locked-content message, and the view models of
 * `by viewModels()` made by the hosting activity's factory.
 */
open class BaseFragment(@LayoutRes layoutId: Int = 0) : Fragment(layoutId) {

    val navigator: AboutNavigator?
        get() = (activity as? AboutNavigator.Host)?.navigator

    /** The same navigator, under the other names the screens call it by. */
    val aboutNavigator: AboutNavigator?
        @JvmName("aboutNavigatorProperty") get() = navigator

    fun aboutNavigator(): AboutNavigator? = navigator

    fun getAboutNavigator(): AboutNavigator? = navigator

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = requireActivity().defaultViewModelProviderFactory

    /** Tells the user that the content tapped is for members only. */
    fun showLockedContent() {
        showFragmentSnackbar(getString(Strings.lockedContentMessage))
    }

    fun showLockedVideoMessage() {
        showLockedContent()
    }
}

/** The base fragment under the names some screens extend it by. */
open class NavigationFragment(@LayoutRes layoutId: Int = 0) : BaseFragment(layoutId)

open class BalanceBaseFragment(@LayoutRes layoutId: Int = 0) : BaseFragment(layoutId)

open class BaseLayoutFragment(@LayoutRes layoutId: Int = 0) : BaseFragment(layoutId)

open class LayoutFragment(@LayoutRes layoutId: Int = 0) : BaseFragment(layoutId)

open class FragmentBase(@LayoutRes layoutId: Int = 0) : BaseFragment(layoutId)
