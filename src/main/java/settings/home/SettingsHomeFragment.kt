/*
 * Shows the settings sections as swipeable pages with a tab strip, whose set and order come from
 * the view model's tabs list of integer ids. onCreate builds the view model, then onViewCreated
 * observes tabs, and each emitted list installs a fresh pager adapter and tab mediator. Page
 * content and tab titles both look up the id at a position in that same list, mapping 0 to 3 to
 * account, prizes, rules and support.
 */
package settings.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.auth4.AuthManager
import app.di2.AppServices
import app.profile.EditProfileFragment
import app.settings.SignInPromptFragment
import app.settings.support.SupportFragment
import app.ui.events.viewBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.cysanix.fs.settings.ui.R
import com.cysanix.fs.settings.ui.databinding.FragmentSettingsHomeBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import rules.RulesFragment
import elratec.prizes.PrizesSettingsFragment

/**
 * `SettingsHomeFragment` allows the user to view the settings sections via swiping between the
 * different screens. The number of screens depends on which sections are active, and the account
 * screen depends on whether the user is signed in.
 */
class SettingsHomeFragment : Fragment() {

    private lateinit var viewModel: SettingsHomeViewModel

    /**
     * Read from the arguments on first use. It is null when there are no arguments or no locale
     * was stored, and it is passed as is to the prizes page.
     */
    private val locale: String? by lazy {
        arguments?.getString(ARG_LOCALE)
    }

    private var binding by viewBinding(FragmentSettingsHomeBinding::bind)

    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout = FragmentSettingsHomeBinding.inflate(inflater)
        .also { binding = it }
        .root

    /**
     * The two resource booleans decide whether the account and help tabs may appear at all. Auth
     * work is subscribed on the io scheduler and delivered on the main thread, where the view
     * model sets its LiveData values.
     */
    private fun createViewModel() {
        viewModel =
            ViewModelProviders.of(
                this,
                SettingsHomeViewModelFactory(
                    authRepository = AuthManager.instance.getAuthRepository(),
                    prizesRepository = AppServices.prizesRepository,
                    rulesRepository = AppServices.rulesRepository,
                    showAccountTab = resources.getBoolean(R.bool.show_account_tab),
                    showHelpTab = resources.getBoolean(R.bool.show_help_tab),
                    ioScheduler = Schedulers.io(),
                    uiScheduler = AndroidSchedulers.mainThread()
                )
            ).get(SettingsHomeViewModel::class.java)
    }

    private fun observeTabs() {
        // Tied to the view lifecycle, so nothing is built once the view is gone. A null list is
        // skipped and leaves the current pages in place.
        viewModel.tabs.observe(viewLifecycleOwner) { tabs ->
            if (tabs != null) {
                tabLayoutMediator?.detach()
                binding.viewPager.adapter = SettingsPagerAdapter()

                // The mediator is attached again for each new adapter so the tabs match the new
                // page list. The previous mediator is detached first.
                tabLayoutMediator = TabLayoutMediator(
                    binding.tabLayout,
                    binding.viewPager
                ) { tab: TabLayout.Tab, position: Int ->
                    setTabTitle(tab, position)
                }.also { it.attach() }
            }
        }
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        // The position indexes the tabs list, and the value found there is the tab id. With tabs
        // [1, 2, 3], position 0 gives id 1 and the prizes title. A null list or an unknown id ends
        // in the exception.
        tab.text = when (viewModel.tabs.value?.get(position)) {
            0 -> getString(R.string.tab_profile)
            1 -> getString(R.string.tab_prizes)
            2 -> getString(R.string.tab_rules)
            3 -> getString(R.string.tab_support)
            else -> throw IllegalStateException("Position does not exist")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before observeTabs in onViewCreated, because viewModel is lateinit and is read
        // there.
        createViewModel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeTabs()
    }

    inner class SettingsPagerAdapter : FragmentStateAdapter(childFragmentManager, lifecycle) {

        /**
         * Zero pages until the view model has emitted a list.
         */
        override fun getItemCount(): Int = viewModel.tabs.value?.size ?: 0

        override fun createFragment(position: Int): Fragment {
            return when (viewModel.tabs.value?.get(position)) {
                0 -> {
                    // Only an explicit true shows the profile editor, and false or no value yet
                    // shows the sign-in prompt. The view model emits tabs right after each
                    // signedIn change, so a new adapter follows every change of state.
                    if (viewModel.signedIn.value == true) {
                        // A missing arguments bundle falls back to false.
                        EditProfileFragment.newInstance(arguments?.getBoolean(ARG_IS_FULL_PROFILE) ?: false)
                    } else {
                        SignInPromptFragment.newInstance()
                    }
                }
                1 -> PrizesSettingsFragment.newInstance(locale)
                2 -> RulesFragment.newInstance()
                3 -> SupportFragment.newInstance()
                else -> throw IllegalStateException("Position does not exist")
            }
        }
    }

    companion object {
        const val ARG_IS_FULL_PROFILE = "ARG_IS_FULL_PROFILE"
        const val ARG_LOCALE = "LOCALE"

        fun newInstance(isFullProfile: Boolean, locale: String?) =
            SettingsHomeFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(ARG_IS_FULL_PROFILE, isFullProfile)
                    putString(ARG_LOCALE, locale)
                }
            }
    }
}
